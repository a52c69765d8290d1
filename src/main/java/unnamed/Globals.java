package unnamed;

import android.app.Activity;

public class Globals {
    // Holds the loading dialog that Dispatcher.showDialog opens and dismissDialog closes.
    public static final Dispatcher dialogHolder = new Dispatcher(0);

    /**
     * Identity comparison: true only for the very same activity object, never for an equal one.
     */
    public static boolean isAttached(Object key, Activity activity) {
        return key == activity;
    }
}
