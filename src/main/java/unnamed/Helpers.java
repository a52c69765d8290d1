package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

public final class Helpers {
    /**
     * Below API 23 this always answers true; canDrawOverlays exists only from API 23 onward.
     */
    public static boolean hasOverlayPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    // Encoding names compare in upper case: "h264" gives "H264".
    public static String getMimeType(String encoding) {
        return encoding.toUpperCase(Locale.US);
    }
}
