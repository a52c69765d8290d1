package unnamed;

public interface PermissionCallback {
    void onGranted();

    void onFailure(String message);
}
