/*
 * Stores a fixed interval and a mutable last time, both in milliseconds.
 */
package unnamed;

public class Throttle {
    public final long intervalMs;
    public long lastMs;

    public Throttle(long intervalMs) {
        this.intervalMs = intervalMs;
    }
}
