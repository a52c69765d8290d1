package unnamed;

import android.view.View;

/**
 * Receives a view's window insets and returns the insets to apply.
 */
public interface SelectionCallback {
    InsetsCompat onApplyWindowInsets(View v, InsetsCompat insets);
}
