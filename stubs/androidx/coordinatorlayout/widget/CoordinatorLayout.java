// Stand-in for androidx.coordinatorlayout.widget.CoordinatorLayout (not served as a jar): only the members this app calls.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Objects;

import unnamed.DynamicWrapper;
import unnamed.InsetsCompat;

public class CoordinatorLayout extends FrameLayout {
    public InsetsCompat mLastInsets;

    public CoordinatorLayout(Context context) {
        super(context);
    }

    // Only a layout that fits system windows takes the window insets.
    @Override
    public void setFitsSystemWindows(boolean fitSystemWindows) {
        super.setFitsSystemWindows(fitSystemWindows);
        // Unlike the library, this stub sets no layout-stable or layout-fullscreen system UI flags
        // here.
        DynamicWrapper insetsListener = new DynamicWrapper(this, 0);
        setOnApplyWindowInsetsListener(fitSystemWindows ? (v, insets) -> insetsListener.onApplyWindowInsets(v, new InsetsCompat(insets)).impl : null);
    }

    // New insets are kept and trigger a layout; the same insets again change nothing.
    public final InsetsCompat setWindowInsets(InsetsCompat insets) {
        if (!Objects.equals(mLastInsets, insets)) {
            mLastInsets = insets;
            requestLayout();
        }
        return insets;
    }
}
