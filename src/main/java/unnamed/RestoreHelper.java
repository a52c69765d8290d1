package unnamed;

import android.content.Intent;

import com.github.tvbox.osc.base.App;

public class RestoreHelper {
    // Restarts the app from its launcher activity so the restored database and settings are read anew.
    public static void onRestored() {
        Intent intent = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        // Without a launch intent, nothing is restarted.
        if (intent != null) {
            // NEW_TASK is needed to start from the application context; CLEAR_TASK drops the
            // activities still running.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            App.instance.startActivity(intent);
        }
    }
}
