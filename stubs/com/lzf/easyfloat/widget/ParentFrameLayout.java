// Stand-in for com.lzf.easyfloat.widget.ParentFrameLayout (not served as a jar): only the members this app calls.
package com.lzf.easyfloat.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;

public class ParentFrameLayout extends FrameLayout {
    public final FloatConfig config;

    public ParentFrameLayout(Context context, FloatConfig config) {
        super(context);
        this.config = config;
    }
}
