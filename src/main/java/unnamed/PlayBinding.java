/*
 * Inflates the play screen layout and checks that five required child views exist, in a fixed
 * order, before returning a binding. The binding keeps only the root FrameLayout and the danmaku
 * view. The first absent view aborts inflation with a NullPointerException naming its resource.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.tvbox.osc.R;
import com.github.tvbox.osc.player.MyVideoView;

import master.flame.danmaku.ui.widget.DanmakuView;

public final class PlayBinding implements ViewBinding {
    public final DanmakuView danmakuView;
    public final FrameLayout rootLayout;

    public PlayBinding(FrameLayout rootLayout, DanmakuView danmakuView) {
        this.rootLayout = rootLayout;
        this.danmakuView = danmakuView;
    }

    public static PlayBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false keeps the inflated tree detached; the parent only supplies layout
        // parameters.
        View root = layoutInflater.inflate(R.layout.activity_play, viewGroup, false);
        // missingId always holds the ID currently being looked up, so the error message names the
        // first missing view.
        int missingId = R.id.danmaku;
        DanmakuView danmakuView = (DanmakuView) ArgChecks.findView(R.id.danmaku, root);
        if (danmakuView != null) {
            missingId = R.id.mVideoView;
            // The video view, error image, tip text and progress bar are only checked for
            // presence; none of them is stored in the binding.
            MyVideoView myVideoView = (MyVideoView) ArgChecks.findView(R.id.mVideoView, root);
            if (myVideoView != null) {
                missingId = R.id.play_load_error;
                ImageView imageView = (ImageView) ArgChecks.findView(R.id.play_load_error, root);
                if (imageView != null) {
                    missingId = R.id.play_load_tip;
                    TextView textView = (TextView) ArgChecks.findView(R.id.play_load_tip, root);
                    if (textView != null) {
                        missingId = R.id.play_loading;
                        ProgressBar progressBar = (ProgressBar) ArgChecks.findView(R.id.play_loading, root);
                        if (progressBar != null) {
                            // The cast assumes the layout's root element is a FrameLayout; any
                            // other root type fails here with ClassCastException.
                            return new PlayBinding((FrameLayout) root, danmakuView);
                        }
                    }
                }
            }
        }
        // Example: if the tip text is absent, missingId is play_load_tip here, and the message
        // carries that resource's full name.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
