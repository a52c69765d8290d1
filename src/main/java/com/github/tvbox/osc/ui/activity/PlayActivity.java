/*
 * Plays a video address from the intent extras, either directly or after resolving it through a
 * parse chosen from the source config. onCreate builds the player, the VodController with a parse
 * list below it, and the danmaku view. It then shows an error tip for a missing url, runs the
 * default parse, or hands the url straight to loadUrl. parse marks the chosen ParseBean as default
 * and starts a ParseTask, whose progress text comes back through report because this activity is
 * its Reporter. Player state changes drive the tip area: playing clears it, and an error passes a
 * failure text to SwitchRunnable kind 26.
 */
package com.github.tvbox.osc.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.catvod.utils.Cache;
import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.bean.ParseBean;
import com.github.tvbox.osc.player.MyVideoView;
import com.github.tvbox.osc.player.controller.VodController;
import com.github.tvbox.osc.player.service.NotificationService;
import com.github.tvbox.osc.ui.adapter.ParseAdapter;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.ContentInfoCompat;
import unnamed.DispatchRunnable;
import unnamed.Dispatcher;
import unnamed.NotificationRequest;
import unnamed.ParseTask;
import unnamed.PermissionUtils;
import unnamed.PlayBinding;
import unnamed.PlayerHost;
import unnamed.Reporter;
import unnamed.SourceConfig;
import unnamed.SwitchRunnable;
import xyz.doikki.videoplayer.player.BaseVideoView;

// Plays the extra "url", through the default parse of the config when the extra "parse" is set;
// parse results arrive through loadUrl and showError.
public class PlayActivity extends BaseActivity implements VodController.VodControlListener, Reporter {
    // Set when the parse answered with a 302 redirect.
    public boolean flag;
    public PlayBinding binding;
    public MyVideoView videoView;
    public ProgressBar loadingView;
    public ImageView errorView;
    public TextView tipView;
    public VodController controller;
    public final ParseAdapter parseAdapter = new ParseAdapter();
    public ListView parseList;
    /**
     * Wraps the danmaku view; option slot 0 holds whether danmaku is shown, and showDanmaku and
     * release set it.
     */
    public ContentInfoCompat danmakuSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = PlayBinding.inflate(getLayoutInflater(), null);
        FrameLayout root = (FrameLayout) binding.getRoot();
        setContentView(root);
        videoView = root.findViewById(R.id.mVideoView);
        videoView.danmakuView = binding.danmakuView;
        loadingView = root.findViewById(R.id.play_loading);
        errorView = root.findViewById(R.id.play_load_error);
        tipView = root.findViewById(R.id.play_load_tip);
        // Once playback reaches STATE_PLAYING the whole tip area is cleared, so the spinner that
        // loadUrl showed goes away.
        videoView.addOnStateChangeListener(state -> {
            if (state == BaseVideoView.STATE_PLAYING) {
                showMessage("", false, false);
                new DispatchRunnable(videoView, 26).run();
            } else if (state == BaseVideoView.STATE_ERROR) {
                new SwitchRunnable(this, "播放失败", 26).run();
            }
        });

        controller = new VodController(this);
        controller.controlListener = this;
        // The player type starts from AppUtils under key "pl"; onPlayerConfigChanged writes the
        // same key back to the cache as play_type.
        controller.playerConfig = new JSONObject(Collections.singletonMap("pl", AppUtils.getPlayType()));
        controller.refreshPlayerConfigView();
        // The controls, then the parse list below them, so neither covers the other.
        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.addView(controller);
        root.addView(panel);
        binding.danmakuView.宝勿完完全免购切购();
        danmakuSetting = new ContentInfoCompat(new PlayerHost(binding.danmakuView), 0);
        // The first state follows the app's danmaku preference; after that, the button flips the
        // view's current mDanmakuVisible.
        showDanmaku(AppUtils.isDanmuEnabled());
        controller.danmakuButton.setOnClickListener(v -> showDanmaku(!binding.danmakuView.mDanmakuVisible));

        parseList = new ListView(this);
        // The parse list is filled only here, from the parses of the current source config.
        parseAdapter.data.addAll(SourceConfig.get().parses);
        parseList.setAdapter(parseAdapter);
        parseList.setOnItemClickListener((parent, view, position, id) -> parse(parseAdapter.data.get(position)));
        // Fixed width of 400 pixels, with the height following the list's content.
        panel.addView(parseList, 400, LinearLayout.LayoutParams.WRAP_CONTENT);

        String url = getIntent().getStringExtra("url");
        if (url == null) {
            new SwitchRunnable(this, "获取播放信息错误", 27).run();
        } else if (getIntent().getBooleanExtra("parse", false) && !parseAdapter.data.isEmpty()) {
            // Starts from the first parse and keeps the last one marked default, e.g. for A,
            // B(default), C(default) it picks C, and with none marked it picks A.
            ParseBean chosen = parseAdapter.data.get(0);
            for (ParseBean bean : parseAdapter.data) {
                if (bean.isDefault()) {
                    chosen = bean;
                }
            }
            parse(chosen);
        } else {
            loadUrl(url, null);
        }
    }

    // The chosen parse becomes the default one (its row takes the theme colour) and parses the extra "url".
    // A type 3 parse asks every json parse (type 1) in turn through jsonExt.
    public void parse(ParseBean parse) {
        // Compares by reference, so exactly the given bean becomes default and every other bean is
        // cleared before the rows redraw.
        for (ParseBean bean : parseAdapter.data) {
            bean.isDefault = bean == parse;
        }
        parseAdapter.notifyDataSetChanged();
        // Stops the stream that is playing before the new parse runs.
        videoView.release();
        // The task's result goes to Dispatcher kind 13 wrapped around this activity, and its
        // progress text goes to report through task.reporter.
        ParseTask task = new ParseTask(parse, getIntent().getStringExtra("url"), new Dispatcher(this, 13));
        task.reporter = this;
        if (parse.getType() == 3) {
            // LinkedHashMap keeps the list order of the json parses, name to url; a repeated name
            // keeps its first position but takes the later url.
            LinkedHashMap<String, String> parses = new LinkedHashMap<>();
            for (ParseBean bean : parseAdapter.data) {
                if (bean.getType() == 1) {
                    parses.put(bean.getName(), bean.getUrl());
                }
            }
            task.parseJsonExt(parses);
        } else {
            // Every type other than 3 goes through SwitchRunnable kind 24 with the task and the
            // parse.
            new SwitchRunnable(task, parse, 24).run();
        }
    }

    public void showDanmaku(boolean show) {
        // Sets slot 0 to the new state; the button label then appends the setting's label for that
        // state.
        danmakuSetting.setCacheOption(0, show);
        controller.danmakuButton.setText("弹幕" + danmakuSetting.getLabel(show));
    }

    // Shows the tip text with the loading spinner and/or the error icon.
    public void showMessage(String message, boolean loading, boolean error) {
        tipView.setText(message);
        // An empty message hides the tip, so showMessage("", false, false) clears the whole area.
        tipView.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    // The same tip as showMessage; the play error path calls it under this name.
    public void playUrl(String message, boolean loading, boolean error) {
        showMessage(message, loading, error);
    }

    public void showError(String message) {
        // Releases the player first, so the error icon replaces the video instead of sitting over
        // it.
        videoView.release();
        showMessage(message, false, true);
    }

    @Override
    public void report(String message) {
        // Parse progress is shown as a loading tip, with the spinner visible and no error icon.
        showMessage(message, true, false);
    }

    public void loadUrl(String url, HashMap headers) {
        // Clears any earlier error and shows the spinner until the state listener sees
        // STATE_PLAYING.
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        videoView.setUrl(url, headers);
        videoView.start();
        // The notification service receives the same extras this activity was started with.
        Runnable notify = () -> startService(new Intent(this, NotificationService.class).putExtras(getIntent()));
        // From SDK 33 the play notification asks for its permission first (Dispatcher kind 14 answers).
        if (Build.VERSION.SDK_INT >= 33 && PermissionUtils.check(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            Dispatcher notification = new Dispatcher(new NotificationRequest(this, contentView, notify), 14);
            // The granted and result callbacks both go through the Dispatcher, which holds the
            // notify runnable.
            requestPermissions(notification::onPermissionGranted, notification::onPermissionResult, Manifest.permission.POST_NOTIFICATIONS);
        } else {
            notify.run();
        }
    }

    @Override
    public void onPlayerConfigChanged() {
        // Stores the player type chosen in the controller, or 1 when the config has no "pl".
        Cache.put("play_type", controller.playerConfig.optInt("pl", 1));
    }

    @Override
    public void restartPlayback(boolean replay) {
        // Reloads the view's current url with its headers through loadUrl, which shows the spinner
        // again and starts from the beginning.
        loadUrl(videoView.url, (HashMap) videoView.headers);
    }

    @Override
    public void release() {
        videoView.release();
        // Turning slot 0 off hides the danmaku together with stopping the player.
        danmakuSetting.setCacheOption(0, false);
    }

    @Override
    protected void onDestroy() {
        // onDestroy reuses release, so the player and the danmaku stop before the activity goes.
        release();
        super.onDestroy();
    }
}
