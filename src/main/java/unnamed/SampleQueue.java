/*
 * Declares a seek to a microsecond time, with two boolean flags.
 */
package unnamed;

public interface SampleQueue {
    void seekTo(long timeUs, boolean finished, boolean endReached);
}
