/*
 * A Runnable that reports a skip-silence change, carried in enabled, to the listener stored as the
 * holder's secondary.
 */
package unnamed;

public class Visibility implements Runnable {
    public final HandlerHolder holder;
    public final boolean enabled;
    public final int kind;

    public Visibility(HandlerHolder holder, boolean enabled, int kind) {
        this.holder = holder;
        this.enabled = enabled;
        this.kind = kind;
    }

    /**
     * holder.secondary must be an AudioSinkListener, or the cast throws ClassCastException.
     */
    @Override
    public void run() {
        ((AudioSinkListener) holder.secondary).onSkipSilenceChanged(enabled);
    }
}
