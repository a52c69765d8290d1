// Stand-in for com.gyf.immersionbar.ImmersionBar (not served as a jar): only the members this app calls.
// hideBar takes View.SYSTEM_UI_FLAG_* bits here; init applies them to the window.
package com.gyf.immersionbar;

import android.app.Activity;

public class ImmersionBar {
    public final Activity activity;
    public int flags;

    public ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar hideBar(int flags) {
        this.flags = flags;
        return this;
    }

    public void init() {
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
