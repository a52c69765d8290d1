/*
 * Puts a view that also implements CollapsibleActionView inside a FrameLayout, so that
 * ExpandableView's expand and collapse calls reach the view's own expanded and collapsed
 * callbacks.
 */
package unnamed;

import android.view.CollapsibleActionView;
import android.view.View;
import android.widget.FrameLayout;

public final class ActionViewWrapper extends FrameLayout implements ExpandableView {
    public final CollapsibleActionView actionView;

    public ActionViewWrapper(View view) {
        super(view.getContext());
        // Throws ClassCastException when the given view isn't a CollapsibleActionView.
        this.actionView = (CollapsibleActionView) view;
        addView(view);
    }

    @Override // unnamed.ExpandableView
    public final void expandView() {
        this.actionView.onActionViewExpanded();
    }

    @Override // unnamed.ExpandableView
    public final void collapseView() {
        this.actionView.onActionViewCollapsed();
    }
}
