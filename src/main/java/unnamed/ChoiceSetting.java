package unnamed;

import com.github.catvod.net.Doh;
import com.github.catvod.net.OkHttp;
import com.github.catvod.utils.Cache;

import java.util.Objects;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Settings callback for simple choice-based entries.
 *
 * <p>Each entry is represented by a persisted value, a displayed label, and the work done after it is selected.
 */
public final class ChoiceSetting implements SettingCallbacks {
    public final int mode;
    public final SettingsViews bindings;

    public ChoiceSetting(SettingsViews bindings, int mode) {
        this.mode = mode;
        this.bindings = bindings;
    }

    @Override
    public final String formatValue(Object value) {
        // Mode 0 and 1 expect an Integer and format it; any other mode expects the value to
        // already be a String.
        switch (mode) {
            case 0:
                return SizeSetting.format((Integer) value);
            case 1:
                return PlayAdSetting.format((Integer) value);
            default:
                return (String) value;
        }
    }

    @Override
    public final void applyValue(int index, Object value) {
        switch (mode) {
            case 0:
                Integer size = (Integer) value;
                // Throws NullPointerException on a null size before anything is cached or shown.
                Objects.requireNonNull(size);
                Cache.put("history_size", size);
                bindings.sizeLabel.setText(SizeSetting.format(size));
                break;
            case 1:
                Integer playAdType = (Integer) value;
                bindings.playAdLabel.setText(PlayAdSetting.format(playAdType));
                Cache.put("play_ad_type", playAdType);
                break;
            default:
                String name = (String) value;
                // The label and the Doh both come from the index, so the two DynamicWrapper lists
                // must stay in the same order.
                bindings.dohLabel.setText((String) DynamicWrapper.getDohNames().get(index));
                Doh doh = (Doh) DynamicWrapper.getDohList().get(index);
                Cache.put("setting_doh", doh.toString());
                OkHttp.setDoh(doh);
                // Only the first DoH entry (index 0) passes false; every later index passes true.
                IjkMediaPlayer.toggleDotPort(index > 0);
                break;
        }
    }
}
