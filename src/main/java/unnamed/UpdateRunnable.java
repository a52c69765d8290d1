/*
 * A Runnable that lays out the primary view of an UpdatingView again and then redraws it.
 */
package unnamed;

public class UpdateRunnable implements Runnable {
    public final UpdatingView view;
    public final int kind;

    public UpdateRunnable(UpdatingView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        view.primary.requestLayout();
        view.primary.invalidate();
    }
}
