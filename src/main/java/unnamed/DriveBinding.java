package unnamed;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

// The drive screen's views.
public class DriveBinding {
    public final LinearLayout root;
    public final TextView titleView;
    public final ListView listView;
    public final TextView emptyView;

    public DriveBinding(LinearLayout root, TextView titleView, ListView listView, TextView emptyView) {
        this.root = root;
        this.titleView = titleView;
        this.listView = listView;
        this.emptyView = emptyView;
    }
}
