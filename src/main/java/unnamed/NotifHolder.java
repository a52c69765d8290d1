package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.github.tvbox.osc.player.service.NotificationService;

public class NotifHolder {
    public final NotificationService service;

    public NotifHolder(NotificationService service) {
        this.service = service;
    }

    public void onLoaded(Bitmap bitmap) {
        new Handler(Looper.getMainLooper()).post(new SwitchRunnable(this, bitmap, 22));
    }
}
