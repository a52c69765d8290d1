package unnamed;

import android.widget.Toast;

import com.github.tvbox.osc.base.App;

public class ToastHelper {

    // Posted, so background tasks can show messages too.
    public static void show(String message) {
        // Uses App.instance as context, so the toast keeps no activity.
        App.postTask(() -> Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show());
    }
}
