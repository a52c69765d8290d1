/*
 * Holds, in final fields, a timeline, the period key within it, and two microsecond values: the
 * discontinuity position and the current playback position.
 */
package unnamed;

public class PlaybackSnapshot {
    public final MediaTimeline timeline;
    public final MediaPeriodKey periodKey;
    public final long discontinuityPositionUs;
    public final long positionUs;

    public PlaybackSnapshot(MediaTimeline timeline, MediaPeriodKey periodKey, long discontinuityPositionUs, long positionUs) {
        this.timeline = timeline;
        this.periodKey = periodKey;
        this.discontinuityPositionUs = discontinuityPositionUs;
        this.positionUs = positionUs;
    }
}
