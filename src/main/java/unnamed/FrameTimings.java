/*
 * Holds a minimum interval, a maximum interval and a frame duration, all as longs.
 */
package unnamed;

public class FrameTimings {
    public long minInterval;
    public long maxInterval;
    public long frameDuration;
}
