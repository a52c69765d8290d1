/*
 * Callback for permission results: a list with a never flag, or granted with an all flag.
 */
package unnamed;

import java.util.ArrayList;

public interface Receiver {
    void onPermissionResult(ArrayList permissions, boolean never);

    void onPermissionGranted(boolean all);
}
