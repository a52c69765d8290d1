package com.github.tvbox.osc.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.player.MyVideoView;

import java.util.HashMap;

import unnamed.PlayBinding;

// Plays the extra "url" when given; parse results arrive through loadUrl and showError.
public class PlayActivity extends BaseActivity {
    // Set when the parse answered with a 302 redirect.
    public boolean flag;
    public MyVideoView videoView;
    public ProgressBar loadingView;
    public ImageView errorView;
    public TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlayBinding binding = PlayBinding.inflate(getLayoutInflater(), null);
        View root = binding.getRoot();
        setContentView(root);
        videoView = root.findViewById(R.id.mVideoView);
        videoView.danmakuView = binding.danmakuView;
        loadingView = root.findViewById(R.id.play_loading);
        errorView = root.findViewById(R.id.play_load_error);
        tipView = root.findViewById(R.id.play_load_tip);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            loadUrl(url, null);
        }
    }

    // Shows the tip text with the loading spinner and/or the error icon.
    public void showMessage(String message, boolean loading, boolean error) {
        tipView.setText(message);
        tipView.setVisibility(message.isEmpty() ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        errorView.setVisibility(error ? View.VISIBLE : View.GONE);
    }

    // The same tip as showMessage; the play error path calls it under this name.
    public void playUrl(String message, boolean loading, boolean error) {
        showMessage(message, loading, error);
    }

    public void showError(String message) {
        videoView.release();
        showMessage(message, false, true);
    }

    public void loadUrl(String url, HashMap headers) {
        errorView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        videoView.setUrl(url, headers);
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        videoView.release();
        super.onDestroy();
    }
}
