/*
 * Plain holder for three TextViews, filled in by the settings screen's bind.
 */
package unnamed;

import android.widget.TextView;

public class SettingsViews {
    public TextView sizeLabel;
    public TextView playAdLabel;
    public TextView dohLabel;
}
