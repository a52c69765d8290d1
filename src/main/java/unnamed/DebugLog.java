/*
 * Static wrappers over android.util.Log. The one-argument forms log under the tag "App", and the
 * others take the tag given.
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    public static final String TAG = "App";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void print(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void error(Throwable error) {
        // String.valueOf turns a null message into "null"; the stack trace is logged as well.
        Log.e(TAG, String.valueOf(error.getMessage()), error);
    }

    public static void error(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
