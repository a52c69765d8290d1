/*
 * A Runnable that reports an underrun to the holder's secondary object, passing buffer size,
 * buffer milliseconds and elapsed milliseconds. The secondary object must be an AudioSinkListener,
 * otherwise the cast throws; kind is not read.
 */
package unnamed;

public class Progress implements Runnable {
    public final HandlerHolder holder;
    public final int bufferSize;
    public final long bufferMs;
    public final long elapsedMs;
    public final int kind;

    public Progress(HandlerHolder holder, int bufferSize, long bufferMs, long elapsedMs, int kind) {
        this.holder = holder;
        this.bufferSize = bufferSize;
        this.bufferMs = bufferMs;
        this.elapsedMs = elapsedMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AudioSinkListener) holder.secondary).onUnderrun(bufferSize, bufferMs, elapsedMs);
    }
}
