package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.player.controller.LiveController;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

import unnamed.HandlerHolder;
import unnamed.LiveChannel;
import unnamed.LiveHelper;
import unnamed.Wrapper;

// Plays the live channel given by the extras "name" and "url".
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
        videoView.addView(controller);
        setContentView(videoView);
        String name = getIntent().getStringExtra("name");
        play(new LiveChannel(name == null ? "" : name, getIntent().getStringExtra("url")));
    }

    // A channel without a stored override ("sc" under its name) plays with scale 0.
    public void play(LiveChannel channel) {
        currentChannel = channel;
        JSONObject defaults = new JSONObject(Collections.singletonMap("sc", 0));
        JSONObject current = new JSONObject(Collections.singletonMap("sc", 0));
        String stored = Cache.get(channel.getChannelName(), (String) null);
        if (stored != null) {
            try {
                current = new JSONObject(stored);
            } catch (JSONException e) {
            }
        }
        scaleConfig = new HandlerHolder(defaults, current);
        videoView.setScreenScaleType(current.optInt("sc", 0));
        if (channel.url != null) {
            videoView.setUrl(channel.url, null);
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        controller.markedDone = true;
        videoView.release();
        super.onDestroy();
    }
}
