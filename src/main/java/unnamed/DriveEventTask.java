package unnamed;

import com.github.tvbox.osc.ui.activity.DriveActivity;

// The wrapper's payload is a DriveActivity: true refreshes the list, false goes back to the root.
public class DriveEventTask implements Runnable {
    public final DynamicWrapper wrapper;
    public final boolean flag;
    public final int kind;

    public DriveEventTask(DynamicWrapper wrapper, boolean flag, int kind) {
        this.wrapper = wrapper;
        this.flag = flag;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any payload other than a DriveActivity throws ClassCastException here.
        DriveActivity activity = (DriveActivity) wrapper.payload;
        if (flag) {
            activity.refreshList();
        } else {
            activity.showRoot();
        }
    }
}
