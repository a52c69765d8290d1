/*
 * Builds the live screen's overlay in code: a full-size centre area that takes taps, top and
 * bottom bars, and loading, info and lock views that start hidden. Showing and hiding run as
 * messages on one main-thread handler, so a tap, the hide timer and Dispatcher all go through the
 * same queue, in the order they were sent. The player and the bar holder are attached after
 * construction, and isPlaying is false until a player is set.
 */
package com.github.tvbox.osc.player.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import unnamed.BarHolder;
import unnamed.Dispatcher;
import unnamed.SpeedView;
import xyz.doikki.videoplayer.player.BaseVideoView;

// The live screen's control layer; its handler runs messages 1000-1004 through Dispatcher.handleMessage.
public class LiveController extends FrameLayout {
    public final Activity activity;
    public final Handler handler;
    public final Runnable hideRunnable;
    public final FrameLayout topView;
    public final FrameLayout bottomView;
    public final FrameLayout centerView;
    public final ProgressBar loadingView;
    public final TextView infoView;
    public final ImageView lockView;
    public final ImageView lockIcon;
    public final SpeedView speedView;
    public final TextView scaleView;
    public BarHolder barHolder;
    public BaseVideoView player;
    public boolean markedDone;
    public boolean showInfo;
    public boolean skipFocus;
    public boolean skipLock;

    public LiveController(Activity activity) {
        super(activity);
        this.activity = activity;
        // One Dispatcher serves every message sent to this handler.
        Dispatcher dispatcher = new Dispatcher(this, 0);
        // The callback returns true, so the Handler's own handleMessage never runs.
        handler = new Handler(Looper.getMainLooper(), message -> {
            dispatcher.handleMessage(message);
            return true;
        });
        // Bars shown by 1002 hide again after 5 s unless the timer is re-queued.
        hideRunnable = () -> {
            handler.removeMessages(1003);
            handler.sendEmptyMessageDelayed(1003, 5000);
        };
        topView = new FrameLayout(activity);
        bottomView = new FrameLayout(activity);
        centerView = new FrameLayout(activity);
        loadingView = new ProgressBar(activity);
        infoView = new TextView(activity);
        lockView = new ImageView(activity);
        lockIcon = new ImageView(activity);
        speedView = new SpeedView(activity);
        scaleView = new TextView(activity);
        scaleView.setText("缩放");
        bottomView.setFocusable(true);
        centerView.setFocusable(true);
        topView.addView(speedView);
        bottomView.addView(scaleView);
        // A tap or OK on the screen shows the bars, or hides them when shown.
        centerView.setOnClickListener(v -> handler.sendEmptyMessage(topView.getVisibility() == View.VISIBLE ? 1003 : 1002));
        // The views are added in this order, so centerView lies underneath and the views added
        // after it draw over it.
        View[] views = {centerView, topView, bottomView, loadingView, infoView, lockView, lockIcon};
        for (View view : views) {
            addView(view);
            if (view != centerView) {
                // Only centerView starts visible, so the first tap finds topView not visible and
                // sends 1002.
                view.setVisibility(View.GONE);
            }
        }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: each bar spans the full width at its own
        // height.
        topView.setLayoutParams(new LayoutParams(-1, -2, Gravity.TOP));
        bottomView.setLayoutParams(new LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }
}
