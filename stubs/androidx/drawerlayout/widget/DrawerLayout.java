// Stand-in for androidx.drawerlayout.widget.DrawerLayout (not served as a jar): only the members this app calls.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Children laid out with a left or right gravity are drawers. Lock modes: 0 unlocked, 1 locked
// closed, 2 locked open.
public class DrawerLayout extends FrameLayout {
    public int lockModeLeft;
    public int lockModeRight;

    public DrawerLayout(Context context) {
        super(context);
    }

    static int edge(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int gravity = lp instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) lp).gravity : 0;
        return Gravity.getAbsoluteGravity(gravity, view.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public static boolean isDrawerView(View view) {
        int edge = edge(view);
        return edge == Gravity.LEFT || edge == Gravity.RIGHT;
    }

    public void setDrawerLockMode(int mode, int edgeGravity) {
        // Unlike the library, START and END are not resolved, and locking neither opens nor closes
        // the drawer.
        if (edgeGravity == Gravity.LEFT) {
            lockModeLeft = mode;
        } else {
            lockModeRight = mode;
        }
    }

    public int getDrawerLockMode(View drawer) {
        return edge(drawer) == Gravity.LEFT ? lockModeLeft : lockModeRight;
    }

    // An open drawer is shown; animation is not reproduced.
    public void openDrawer(View drawer, boolean animate) {
        drawer.setVisibility(View.VISIBLE);
        drawer.setTranslationX(0);
        drawer.bringToFront();
    }
}
