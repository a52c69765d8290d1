/*
 * Holds the player's current PlaybackSnapshot with fields for pending acknowledgements,
 * discontinuities and masking, a list of media source snapshots and one reusable TimelinePeriod.
 * updatePlaybackInfo replaces the snapshot and records a discontinuity only when one is flagged.
 */
package unnamed;

import java.util.ArrayList;

public class PlayerCore {
    public final EventDispatcher analyticsCollector;
    public final ArrayList<MediaSourceSnapshot> snapshots = new ArrayList<>();
    public final TimelinePeriod period = new TimelinePeriod();
    public PlaybackSnapshot playbackInfo;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int discontinuityReason;
    public int maskingWindowIndex;
    public long maskingPositionMs;
    /**
     * Stays -1 until updatePlaybackInfo first records a discontinuity.
     */
    public int lastDiscontinuityReason = -1;
    public long lastDiscontinuityStartUs;

    public PlayerCore(PlaybackSnapshot playbackInfo, EventDispatcher analyticsCollector) {
        this.playbackInfo = playbackInfo;
        this.analyticsCollector = analyticsCollector;
    }

    /**
     * timelineChangeReason and oldMaskingWindowIndex are not read here; a call without a
     * discontinuity keeps the last recorded reason and start.
     */
    public void updatePlaybackInfo(PlaybackSnapshot info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityStartUs, int oldMaskingWindowIndex) {
        playbackInfo = info;
        if (positionDiscontinuity) {
            lastDiscontinuityReason = discontinuityReason;
            lastDiscontinuityStartUs = discontinuityStartUs;
        }
    }
}
