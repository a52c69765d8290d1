package unnamed;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

public class CommonUtils {
    public static boolean canDrawOverlays(Activity activity) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity);
    }
}
