// Stand-in for androidx.core.widget.NestedScrollView (not served as a jar): only the members this app calls.
package androidx.core.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class NestedScrollView extends FrameLayout {
    public NestedScrollView(Context context) {
        super(context);
    }
}
