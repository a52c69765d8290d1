package com.github.tvbox.osc.player.controller;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;

// The play screen's control layer; playerConfig holds "pl", the player type (1 IJK, otherwise Exo).
public class VodController extends FrameLayout {
    public JSONObject playerConfig = new JSONObject();
    public VodControlListener controlListener;
    public final TextView playerButton;

    public interface VodControlListener {
        void onPlayerConfigChanged();

        void restartPlayback(boolean replay);
    }

    public VodController(Context context) {
        super(context);
        playerButton = new TextView(context);
        addView(playerButton);
    }

    public void refreshPlayerConfigView() {
        playerButton.setText(playerConfig.optInt("pl", 1) == 1 ? "IJK" : "Exo");
    }
}
