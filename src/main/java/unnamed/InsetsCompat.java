/*
 * Wraps WindowInsets and reads or replaces its system window insets, one side at a time.
 */
package unnamed;

import android.view.WindowInsets;

public class InsetsCompat {
    public final WindowInsets impl;

    public InsetsCompat(WindowInsets impl) {
        this.impl = impl;
    }

    public int getLeftInset() {
        return impl.getSystemWindowInsetLeft();
    }

    public int getTopInset() {
        return impl.getSystemWindowInsetTop();
    }

    public int getRightInset() {
        return impl.getSystemWindowInsetRight();
    }

    public int getBottomInset() {
        return impl.getSystemWindowInsetBottom();
    }

    /**
     * Returns a new wrapper around a new WindowInsets; WindowInsets is immutable, so this wrapper
     * and its impl stay unchanged.
     */
    public InsetsCompat replaceInsets(int left, int top, int right, int bottom) {
        return new InsetsCompat(impl.replaceSystemWindowInsets(left, top, right, bottom));
    }
}
