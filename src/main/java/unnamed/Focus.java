/*
 * Runnable that asks the input method service to show the soft keyboard for its stored view, with
 * flags 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

// Kind 2 opens the soft keyboard for the focused view.
public class Focus implements Runnable {
    public final int kind;
    /**
     * showSoftInput only opens the keyboard when this view is the one the input method is serving,
     * usually the focused view.
     */
    public final View view;

    public Focus(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }
}
