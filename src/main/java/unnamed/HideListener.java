/*
 * Reads the controller from the owner's primary field when the animation ends, not when the
 * listener is built. Whatever primary holds at that moment is cast and used.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.github.tvbox.osc.player.controller.LiveController;

// Kind 0 hides the live controller's top bar, kind 1 its bottom bar, once the slide-out ends.
public class HideListener extends AnimatorListenerAdapter {
    public final Dispatcher owner;
    public final int kind;

    public HideListener(Dispatcher owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The cast throws ClassCastException if owner.primary is not a LiveController.
        LiveController controller = (LiveController) owner.primary;
        switch (kind) {
            case 0:
                // GONE, unlike INVISIBLE, also frees the layout space the bar took.
                controller.topView.setVisibility(View.GONE);
                return;
            // Every kind other than 0, not only 1, hides the bottom bar.
            default:
                controller.bottomView.setVisibility(View.GONE);
        }
    }
}
