// Stand-in for com.lzf.easyfloat.data.FloatConfig (not served as a jar): only the members this app calls.
package com.lzf.easyfloat.data;

import android.view.View;

import unnamed.FloatListener;
import unnamed.ShowPattern;

public class FloatConfig {
    public Integer layoutId;
    public View layoutView;
    public String floatTag;
    public ShowPattern showPattern;
    public FloatListener callbacks;
    public Object floatCallbacks;
    public Object permissionRequester;

    // The generated constructor with defaults: each set bit of mask takes that argument's default.
    public FloatConfig(Integer layoutId, View layoutView, String floatTag, boolean dragEnable, boolean isDrag,
            boolean isAnim, boolean isShow, boolean hasEditText, boolean immersionStatusBar, Object sidePattern,
            ShowPattern showPattern, boolean widthMatch, boolean heightMatch, int gravity, Object offsetPair,
            Object locationPair, int leftBorder, int topBorder, int rightBorder, int bottomBorder, FloatListener callbacks,
            Object floatCallbacks, Object floatAnimator, Object appFloatAnimator, Object displayHeight,
            Object permissionRequester, boolean needShow, int sidePadding, Object filterSet, Object filterOut,
            int mask, Object marker) {
        // Only seven arguments are kept; the drag, animation, side, gravity, offset, border and
        // animator arguments are dropped, though the library's generated constructor stores each
        // one.
        this.layoutId = (mask & 1) != 0 ? null : layoutId;
        this.layoutView = (mask & 2) != 0 ? null : layoutView;
        this.floatTag = (mask & 4) != 0 ? null : floatTag;
        this.showPattern = (mask & (1 << 10)) != 0 ? ShowPattern.CURRENT_ACTIVITY : showPattern;
        this.callbacks = (mask & (1 << 20)) != 0 ? null : callbacks;
        this.floatCallbacks = (mask & (1 << 21)) != 0 ? null : floatCallbacks;
        this.permissionRequester = (mask & (1 << 25)) != 0 ? null : permissionRequester;
    }

    public Integer getLayoutId() {
        return layoutId;
    }

    public View getLayoutView() {
        return layoutView;
    }

    public String getFloatTag() {
        return floatTag;
    }

    public void setFloatTag(String floatTag) {
        this.floatTag = floatTag;
    }

    public ShowPattern getShowPattern() {
        return showPattern;
    }

    public FloatListener getCallbacks() {
        return callbacks;
    }

    public Object getFloatCallbacks() {
        return floatCallbacks;
    }

    public Object getPermissionRequester() {
        return permissionRequester;
    }
}
