package com.github.tvbox.osc.player;

import android.content.Context;
import android.util.AttributeSet;

import master.flame.danmaku.ui.widget.DanmakuView;
import xyz.doikki.videoplayer.player.BaseVideoView;

public class MyVideoView extends BaseVideoView {
    // The danmaku layer kept in step with this video, or null when there is none.
    public DanmakuView danmakuView;

    /**
     * Only passes through to BaseVideoView; danmakuView stays null until something assigns it.
     */
    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
