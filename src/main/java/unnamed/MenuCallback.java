package unnamed;

public interface MenuCallback {
    void scheduleNextItem(MenuBuilder menu, MenuInfo info);

    void removePendingCallbacks(MenuBuilder menu, MenuInfo info);
}
