/*
 * Each row shows its string, is activated when that string equals selected, and gets two fresh
 * click listeners that carry the row's value. Both notify methods ignore the position and refresh
 * the whole list, since BaseAdapter offers no per-item update.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.github.tvbox.osc.R;

import java.util.ArrayList;

// A list of strings with one selected; a row's name selects it (variant 0), its delete mark removes it (variant 1).
public class ItemAdapter extends BaseAdapter {
    public final ArrayList<String> items;
    public final ItemSelectListener listener;
    /**
     * Rows are compared with equals, so a null selected activates no row.
     */
    public String selected;

    /**
     * The list is kept by reference; changes to it appear once a notify method is called.
     */
    public ItemAdapter(ArrayList<String> items, String selected, ItemSelectListener listener) {
        this.items = items;
        this.selected = selected;
        this.listener = listener;
    }

    public void notifyItemChanged(int position) {
        notifyDataSetChanged();
    }

    public void notifyItemRemoved(int position) {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when an item before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the list passes one in, and inflates item_select only when it
        // does not.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select, parent, false);
        String value = items.get(position);
        TextView name = row.findViewById(R.id.tvName);
        name.setText(value);
        // Sets activated both ways, so a recycled row cannot keep the highlight of the value it
        // showed before.
        row.setActivated(value.equals(selected));
        // New listeners are made on each bind so they carry this row's value, not the value the
        // recycled row had before.
        name.setOnClickListener(new SelectableItemClickListener(this, value, 0));
        row.findViewById(R.id.tvDel).setOnClickListener(new SelectableItemClickListener(this, value, 1));
        return row;
    }
}
