/*
 * Holds the reassignable view that UpdateRunnable lays out again and redraws.
 */
package unnamed;

import android.view.View;

public class UpdatingView {
    public View primary;

    public UpdatingView(View view) {
        this.primary = view;
    }
}
