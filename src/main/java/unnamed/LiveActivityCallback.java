package unnamed;

import android.app.Activity;

// Kept under this name for the activities that post it; DispatchRunnable reads it as an ActivityHolder.
public class LiveActivityCallback extends ActivityHolder {
    public LiveActivityCallback(Activity activity) {
        super(activity);
    }
}
