/*
 * Runnable that delivers a stored exception to onSinkError on the holder's secondary object, which
 * run casts to AudioSinkListener when it executes.
 */
package unnamed;

public class ErrorNotify implements Runnable {
    public final HandlerHolder holder;
    public final Exception error;
    public final int kind;

    public ErrorNotify(HandlerHolder holder, Exception error, int kind) {
        this.holder = holder;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((AudioSinkListener) holder.secondary).onSinkError(error);
    }
}
