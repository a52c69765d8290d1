package unnamed;

import java.util.ArrayList;

public interface PermissionResultListener {
    void onStoragePermission(ArrayList permissions, boolean isAllGranted);

    void onBackupPermission(boolean isGranted);
}
