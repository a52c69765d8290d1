/*
 * Pairs an Android Handler with a Runnable callback; both start null.
 */
package unnamed;

import android.os.Handler;

public class TaskHolder {
    public Handler handler;
    public Runnable callback;
}
