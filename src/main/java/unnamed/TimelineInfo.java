/*
 * Holds a timeline's duration in milliseconds, fixed at construction.
 */
package unnamed;

public class TimelineInfo {
    public final long durationMs;

    public TimelineInfo(long durationMs) {
        this.durationMs = durationMs;
    }
}
