// Stand-in for com.lzf.easyfloat.widget.ParentFrameLayout (not served as a jar): only the members this app calls.
package com.lzf.easyfloat.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;

import unnamed.DynamicWrapper;

public class ParentFrameLayout extends FrameLayout {
    public final FloatConfig config;
    public DynamicWrapper touchListener;

    public ParentFrameLayout(Context context, FloatConfig config) {
        super(context);
        this.config = config;
    }

    // Every touch reaches the drag listener first; the frame keeps the gesture so a drag goes on.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (touchListener != null) {
            touchListener.handleTouchEvent(event);
        }
        super.dispatchTouchEvent(event);
        return true;
    }
}
