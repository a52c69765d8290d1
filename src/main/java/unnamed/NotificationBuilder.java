package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.github.tvbox.osc.player.service.NotificationService;

public class NotificationBuilder {
    public final Context context;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    public void show(Notification notification) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NotificationService.ID, notification);
    }
}
