/*
 * Sets up the app's shared pieces at start and keeps the running Application in a static field for
 * code that has no Context.
 */
package com.github.tvbox.osc.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.github.catvod.net.OkHttp;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import unnamed.ActivityHolder;
import unnamed.AppComponent;
import unnamed.DatabaseHolder;
import unnamed.DynamicWrapper;

public class App extends Application {
    public static App instance;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public AppComponent component = new AppComponent();

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set before the other steps, since code such as Cache.prefs reaches the app
        // through it.
        instance = this;
        ActivityHolder.track(this);
        DatabaseHolder.instance = new DatabaseHolder(this);
        // The stored DoH is in force from the start, applied as choosing it in the settings does.
        OkHttp.setDoh(DynamicWrapper.getDoh());
        IjkMediaPlayer.toggleDotPort(DynamicWrapper.getDohIndex() > 0);
    }

    /**
     * Runs the task later on the main thread through the main-looper handler, whatever thread
     * calls this.
     */
    public static void postTask(Runnable task) {
        handler.post(task);
    }
}
