/*
 * Keeps a set of app listeners; post hands each event to SwitchRunnable kind 0 on the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.github.tvbox.osc.base.App;

import java.util.concurrent.CopyOnWriteArraySet;

public class AppComponent {
    /**
     * The copy-on-write set allows changes while events are delivered, and adding a listener twice
     * has no effect.
     */
    public final CopyOnWriteArraySet<AppListener> listeners = new CopyOnWriteArraySet<>();

    // Listeners hear app events on the main thread.
    public void post(App app, String event) {
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(app, event, 0));
    }
}
