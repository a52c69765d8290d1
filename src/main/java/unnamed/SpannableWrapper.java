/*
 * Thin wrapper over a Spannable: setSpan passes its arguments through unchanged, and toString
 * returns the spannable's text.
 */
package unnamed;

import android.text.Spannable;

public class SpannableWrapper {
    public final Spannable spannable;

    public SpannableWrapper(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        spannable.setSpan(span, start, end, flags);
    }

    @Override
    public String toString() {
        return spannable.toString();
    }
}
