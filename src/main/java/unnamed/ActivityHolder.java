/*
 * Wraps one activity for the dispatch runnables and keeps, in the static field current, the
 * activity resumed last. track must be called once with the application before current is ever
 * set; pausing or stopping leaves it unchanged.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityHolder {
    // The resumed activity, tracked by the callbacks registered in track().
    public static Activity current;
    public Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }

    public static void track(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {
            }

            public void onActivityStarted(Activity a) {
            }

            public void onActivityResumed(Activity a) {
                current = a;
            }

            public void onActivityPaused(Activity a) {
            }

            public void onActivityStopped(Activity a) {
            }

            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }

            public void onActivityDestroyed(Activity a) {
                // Clears it only when the destroyed activity is still current, so an activity
                // resumed after it is not lost.
                if (current == a) {
                    current = null;
                }
            }
        });
    }
}
