package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.player.controller.LiveController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Collections;

import unnamed.ActivityHolder;
import unnamed.DispatchRunnable;
import unnamed.Dispatcher;
import unnamed.HandlerHolder;
import unnamed.LiveChannel;
import unnamed.LiveHelper;
import unnamed.ResultRegistry;
import unnamed.ScaleOption;
import unnamed.SelectDialog;
import unnamed.Wrapper;

// Plays the live channel given by the extras "name" and "url". Back finishes (DispatchRunnable 22);
// coming back to the screen reloads the stream (23).
public class LivePlayActivity extends BaseActivity {
    public MyVideoView videoView;
    public LiveController controller;
    public LiveChannel currentChannel;
    public boolean fullScreen = true;
    public final LiveHelper liveHelper = new LiveHelper(this);
    // primary: the default scale settings; secondary: the current channel's settings.
    public HandlerHolder scaleConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoView = new MyVideoView(this, null);
        controller = new LiveController(this);
        controller.player = videoView;
        controller.barHolder = new Wrapper(this);
        controller.scaleView.setOnClickListener(v -> showScale());
        videoView.addView(controller);
        setContentView(videoView);
        String name = getIntent().getStringExtra("name");
        // A missing "name" extra becomes an empty name, while a missing "url" extra stays null.
        play(new LiveChannel(name == null ? "" : name, getIntent().getStringExtra("url")));
    }

    // A channel without a stored override ("sc" under its name) plays with scale 0.
    public void play(LiveChannel channel) {
        currentChannel = channel;
        // Both objects start as {"sc":0}, so the scale reads 0 until a stored override replaces
        // current.
        JSONObject defaults = new JSONObject(Collections.singletonMap("sc", 0));
        JSONObject current = new JSONObject(Collections.singletonMap("sc", 0));
        String stored = Cache.get(channel.getChannelName(), (String) null);
        if (stored != null) {
            try {
                // Stored text that does not parse as JSON leaves current at {"sc":0}.
                current = new JSONObject(stored);
            } catch (JSONException e) {
            }
        }
        scaleConfig = new HandlerHolder(defaults, current);
        // A stored object without "sc" also gives scale 0.
        videoView.setScreenScaleType(current.optInt("sc", 0));
        // With no url only the scale is applied, and nothing is loaded or started.
        if (channel.url != null) {
            controller.handler.sendEmptyMessage(1000);
            // The address is looked up off the main thread (SwitchRunnable 18), then played.
            ResultRegistry.resolve(channel.url, url -> runOnUiThread(() -> {
                // This runs through runOnUiThread because the resolve callback may arrive on
                // another thread, and the view must be touched on the main thread.
                videoView.setUrl(url, null);
                videoView.start();
                controller.handler.sendEmptyMessage(1001);
                controller.handler.sendEmptyMessage(1004);
            }));
        }
    }

    // Scales 0-5 through Dispatcher kind 3, which stores the choice for the current channel.
    public void showScale() {
        SelectDialog dialog = new SelectDialog(this);
        // The offered scales are 0 to 5, with the view's current scale type preselected.
        dialog.setItems(new Dispatcher(new ScaleOption(this), 3), Arrays.asList(0, 1, 2, 3, 4, 5), videoView.screenScaleType);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        controller.handler.post(new DispatchRunnable(new ActivityHolder(this), 22));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        controller.handler.post(new DispatchRunnable(new ActivityHolder(this), 23));
    }

    @Override
    protected void onDestroy() {
        // The controller is flagged first, then the player is released.
        controller.markedDone = true;
        videoView.release();
        super.onDestroy();
    }
}
