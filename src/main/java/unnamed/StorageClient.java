/*
 * Provides a Context and an onStorageGranted callback.
 */
package unnamed;

import android.content.Context;

public interface StorageClient {
    Context getContext();

    void onStorageGranted();
}
