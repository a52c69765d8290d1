/*
 * Wraps one PlaybackSnapshot with a count of acknowledged operations and a position-discontinuity
 * flag with its reason.
 */
package unnamed;

public class PlaybackInfoUpdate {
    public final PlaybackSnapshot playbackInfo;
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;

    public PlaybackInfoUpdate(PlaybackSnapshot playbackInfo) {
        this.playbackInfo = playbackInfo;
    }
}
