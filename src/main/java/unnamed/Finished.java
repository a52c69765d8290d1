/*
 * Runnable that reports a stored microsecond position to onPositionAdvancing on the holder's
 * secondary object, cast to AudioSinkListener when run.
 */
package unnamed;

public class Finished implements Runnable {
    public final HandlerHolder holder;
    public final long positionUs;

    public Finished(HandlerHolder holder, long positionUs) {
        this.holder = holder;
        this.positionUs = positionUs;
    }

    @Override
    public void run() {
        ((AudioSinkListener) holder.secondary).onPositionAdvancing(positionUs);
    }
}
