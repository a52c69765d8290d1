// Stand-in for androidx.viewpager.widget.ViewPager (not served as a jar): only the members this app calls.
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.CompositeHandler;
import unnamed.InsetsCompat;

public class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
        // As the library does, the pager hands its children the insets and keeps the smallest.
        CompositeHandler insetsListener = new CompositeHandler(this);
        setOnApplyWindowInsetsListener((v, insets) -> insetsListener.onApplyWindowInsets(v, new InsetsCompat(insets)).impl);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Unlike the library, every child fills the whole pager at the same place, with no page
        // offsets.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
