package com.github.tvbox.osc.base;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import unnamed.ActivityHolder;
import unnamed.AppComponent;
import unnamed.DatabaseHolder;

public class App extends Application {
    public static App instance;
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public AppComponent component = new AppComponent();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActivityHolder.track(this);
        DatabaseHolder.instance = new DatabaseHolder(this);
    }

    public static void postTask(Runnable task) {
        handler.post(task);
    }
}
