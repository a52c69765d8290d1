package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class SelectableItemClickListener implements View.OnClickListener {
    public final int variant;
    public final ItemAdapter adapter;
    public final String value;

    /**
     * Variant 0 makes a click select the value; any other variant makes it remove the value.
     */
    public SelectableItemClickListener(ItemAdapter itemAdapter, String str, int i) {
        this.variant = i;
        this.adapter = itemAdapter;
        this.value = str;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ItemAdapter itemAdapter = this.adapter;
                String str = itemAdapter.selected;
                String str2 = this.value;
                // Clicking the item that is already selected does nothing in either mode.
                if (!str.equals(str2)) {
                    ArrayList list = itemAdapter.items;
                    // Both the old and the new row are redrawn so the highlight moves between
                    // them.
                    itemAdapter.notifyItemChanged(list.indexOf(itemAdapter.selected));
                    itemAdapter.selected = str2;
                    itemAdapter.notifyItemChanged(list.indexOf(str2));
                    itemAdapter.listener.select(str2);
                    break;
                }
                break;
            default:
                ItemAdapter itemAdapter2 = this.adapter;
                String str3 = itemAdapter2.selected;
                String str4 = this.value;
                if (!str3.equals(str4)) {
                    ArrayList list2 = itemAdapter2.items;
                    // The row is reported removed before the list changes, so indexOf still finds
                    // it; the selected item can never be removed this way.
                    itemAdapter2.notifyItemRemoved(list2.indexOf(str4));
                    list2.remove(str4);
                    itemAdapter2.listener.remove(str4);
                    break;
                }
                break;
        }
    }
}
