/*
 * Creates an async Handler on the looper with Handler.createAsync, which needs API 28.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class HandlerFactory {
    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
