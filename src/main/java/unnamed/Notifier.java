package unnamed;

import android.app.Activity;
import android.os.Message;

public interface Notifier {
    void handleMessage(Message message);

    void attachActivity(Activity activity, LayoutInfo info);
}
