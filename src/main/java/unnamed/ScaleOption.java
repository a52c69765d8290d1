/*
 * Holds the LivePlayActivity it belongs to in a final field; it has no behaviour.
 */
package unnamed;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

public class ScaleOption {
    public final LivePlayActivity activity;

    public ScaleOption(LivePlayActivity activity) {
        this.activity = activity;
    }
}
