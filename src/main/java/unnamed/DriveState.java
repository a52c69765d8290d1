/*
 * Bundles a Handler with a raw item list and the currently shown item and its menu info, both of
 * which start null.
 */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public class DriveState {
    public final Handler handler;
    public final ArrayList items = new ArrayList<>();
    public ScheduledItem shown;
    public MenuInfo shownInfo;

    public DriveState(Handler handler) {
        this.handler = handler;
    }
}
