/*
 * Runs a view action chosen by kind; only kind 0 is handled, and it makes the view clickable
 * again.
 */
package unnamed;

import android.view.View;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        // Any other kind matches no case and does nothing.
        switch (kind) {
            case 0:
                // The end of AppUtils.preventDoubleClick's pause.
                view.setClickable(true);
                break;
        }
    }
}
