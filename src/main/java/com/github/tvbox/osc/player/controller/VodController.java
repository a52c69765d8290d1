/*
 * The play screen's overlay: a bar with a player button and a danmaku button. The player button
 * opens a PlayerSettingsPanel on this controller. refreshPlayerConfigView sets that button's text
 * from playerConfig through CompositeHandler, so the text changes only when the method is called
 * again.
 */
package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;

import unnamed.CompositeHandler;
import unnamed.PlayerSettingsPanel;

// The play screen's control layer; playerConfig holds "pl", the player type (1 IJK, otherwise Exo).
public class VodController extends FrameLayout {
    /**
     * This stays empty until a config is assigned.
     */
    public JSONObject playerConfig = new JSONObject();
    public VodControlListener controlListener;
    public final TextView playerButton;
    public final TextView danmakuButton;

    public interface VodControlListener {
        void onPlayerConfigChanged();

        void restartPlayback(boolean replay);
    }

    public VodController(Context context) {
        super(context);
        LinearLayout bar = new LinearLayout(context);
        playerButton = new TextView(context);
        danmakuButton = new TextView(context);
        // Padding values are in pixels.
        playerButton.setPadding(24, 16, 24, 16);
        danmakuButton.setPadding(24, 16, 24, 16);
        bar.addView(playerButton);
        bar.addView(danmakuButton);
        addView(bar);
        playerButton.setOnClickListener(v -> new PlayerSettingsPanel(this).show());
    }

    public void refreshPlayerConfigView() {
        CompositeHandler config = new CompositeHandler(null, playerConfig, 0);
        playerButton.setText(config.getTitle(config.getPageLimit()));
    }
}
