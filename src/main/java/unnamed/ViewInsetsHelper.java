/*
 * Applies or dispatches window insets on a view, unwrapping InsetsCompat to its platform object
 * and wrapping the returned insets again.
 */
package unnamed;

import android.view.View;

public class ViewInsetsHelper {
    public static InsetsCompat applyInsets(View v, InsetsCompat insets) {
        return new InsetsCompat(v.onApplyWindowInsets(insets.impl));
    }

    public static InsetsCompat dispatchInsets(View v, InsetsCompat insets) {
        return new InsetsCompat(v.dispatchApplyWindowInsets(insets.impl));
    }
}
