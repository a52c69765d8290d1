/*
 * Handles a click on one adapter row: variant 0 makes the row's value the single selection, and
 * any other variant removes it. Both cases skip the value that is already selected.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public final class SelectableItemClickListener implements View.OnClickListener {
    public final int variant;
    public final ItemAdapter adapter;
    public final String value;

    public SelectableItemClickListener(ItemAdapter adapter, String value, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                ItemAdapter itemAdapter = this.adapter;
                String clicked = this.value;
                if (!itemAdapter.selected.equals(clicked)) {
                    ArrayList<String> list = itemAdapter.items;
                    // Example: with items [a, b, c], a selected and c clicked, this refreshes row
                    // 0, then row 2, then tells the listener c was chosen.
                    itemAdapter.notifyItemChanged(list.indexOf(itemAdapter.selected));
                    itemAdapter.selected = clicked;
                    itemAdapter.notifyItemChanged(list.indexOf(clicked));
                    itemAdapter.listener.select(clicked);
                    break;
                }
                break;
            default:
                ItemAdapter owner = this.adapter;
                String removed = this.value;
                if (!owner.selected.equals(removed)) {
                    ArrayList<String> rows = owner.items;
                    // The index is read before the removal, so it still points at the departing
                    // row.
                    owner.notifyItemRemoved(rows.indexOf(removed));
                    rows.remove(removed);
                    owner.listener.remove(removed);
                    break;
                }
                break;
        }
    }
}
