/*
 * Immutable holder for a single TextView.
 */
package unnamed;

import android.widget.TextView;

public class TextViewHolder {
    public final TextView textView;

    public TextViewHolder(TextView textView) {
        this.textView = textView;
    }
}
