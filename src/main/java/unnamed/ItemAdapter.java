package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

// A list of strings with one selected; each row selects on click (variant 0).
public class ItemAdapter extends BaseAdapter {
    public final ArrayList<String> items;
    public final ItemSelectListener listener;
    public String selected;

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        String value = items.get(position);
        view.setText(value);
        view.setSelected(value.equals(selected));
        view.setOnClickListener(new SelectableItemClickListener(this, value, 0));
        return view;
    }
}
