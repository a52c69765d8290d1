package unnamed;

import java.util.ArrayList;

public interface PermissionResultListener {
    void onStoragePermission(ArrayList permissions, boolean neverAskAgain);

    void onBackupPermission(boolean isGranted);
}
