/*
 * A callback that receives a view's insets and returns the insets to pass on.
 */
package unnamed;

import android.view.View;

public interface WindowInsetsListener {
    InsetsCompat onApplyWindowInsets(View v, InsetsCompat insets);
}
