/*
 * Looks up the title, list and empty-state views once, by id, from a root view, so callers reach
 * them through final fields; a field is null when the root has no view with that id.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.tvbox.osc.R;

// The drive screen's views (activity_drive).
public class DriveBinding {
    public final TextView titleView;
    public final ListView listView;
    public final TextView emptyView;

    public DriveBinding(View root) {
        this.titleView = root.findViewById(R.id.titleView);
        this.listView = root.findViewById(R.id.listView);
        this.emptyView = root.findViewById(R.id.emptyView);
    }
}
