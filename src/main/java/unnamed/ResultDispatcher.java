/*
 * Forwards a list and flag to a ProfileCallback, and does nothing when the callback is null.
 */
package unnamed;

import java.util.ArrayList;

public class ResultDispatcher {
    public static void dispatch(ArrayList list, boolean all, ProfileCallback callback) {
        if (callback != null) {
            callback.notifyResult(list, all);
        }
    }
}
