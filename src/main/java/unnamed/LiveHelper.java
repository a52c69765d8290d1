package unnamed;

import com.github.tvbox.osc.ui.activity.LivePlayActivity;

// Reloads the current channel's stream.
public class LiveHelper {
    public final LivePlayActivity activity;

    public LiveHelper(LivePlayActivity activity) {
        this.activity = activity;
    }

    public void refresh() {
        activity.play(activity.currentChannel);
    }
}
