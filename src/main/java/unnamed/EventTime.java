/*
 * Immutable pair of an elapsed-realtime stamp and a playback position, both in milliseconds.
 */
package unnamed;

public class EventTime {
    public final long realtimeMs;
    public final long positionMs;

    public EventTime(long realtimeMs, long positionMs) {
        this.realtimeMs = realtimeMs;
        this.positionMs = positionMs;
    }
}
