package unnamed;

import android.view.View;

import com.github.tvbox.osc.base.BaseActivity;

// action runs shortly after the notification permission is granted.
public class NotificationRequest {
    public final BaseActivity activity;
    public final View contentView;
    public final Runnable action;

    public NotificationRequest(BaseActivity activity, View contentView, Runnable action) {
        this.activity = activity;
        this.contentView = contentView;
        this.action = action;
    }
}
