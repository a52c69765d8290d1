/*
 * Two storage-permission callbacks: one takes a granted flag, the other a raw permission list and
 * a denied flag.
 */
package unnamed;

import java.util.ArrayList;

public interface StateCallback {
    void onStoragePermissionChanged(boolean granted);

    void onStoragePermissionResult(ArrayList permissions, boolean denied);
}
