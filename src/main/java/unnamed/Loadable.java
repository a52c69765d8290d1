package unnamed;

import java.util.ArrayList;

public interface Loadable {
    void onPermission(ArrayList permissions, boolean deniedForever);

    void onPush(boolean forCurrentRestart);
}
