/*
 * Keeps one title TextView reference, fixed at construction.
 */
package unnamed;

import android.widget.TextView;

public class TitleHolder {
    public final TextView titleView;

    public TitleHolder(TextView titleView) {
        this.titleView = titleView;
    }
}
