/*
 * Callback handed a raw result list and a boolean named all; ResultDispatcher calls it.
 */
package unnamed;

import java.util.ArrayList;

public interface ProfileCallback {
    void notifyResult(ArrayList list, boolean all);
}
