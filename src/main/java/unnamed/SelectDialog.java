/*
 * Builds a single-choice list dialog from any item list through a SelectionAdapter, and the
 * Committer overload adapts a Committer to that interface. Titles are computed once per setItems
 * call, so later changes to the items need another call.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

// A list dialog: each row shows adapter.getTitle(item); a click hands the row to adapter.onItemSelected.
public class SelectDialog extends Dialog {
    public final ListView listView;

    public SelectDialog(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
    }

    public void setItems(SelectionAdapter adapter, List items, int selected) {
        // One title per item in list order, so row positions match indexes into items.
        ArrayList<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(adapter.getTitle(item));
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, titles));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // selected indexes items and marks that row as checked in single-choice mode.
        listView.setItemChecked(selected, true);
        // The click position indexes items directly, which holds because the titles were built in
        // the same order; a later setItems replaces this listener.
        listView.setOnItemClickListener((parent, view, position, id) -> adapter.onItemSelected(position, items.get(position)));
    }

    // An option list whose rows show committer.formatLabel(item) and whose clicks go to committer.applyOption.
    public void setItems(Committer committer, List items, int selected) {
        setItems(new SelectionAdapter() {
            public String getTitle(Object item) {
                return committer.formatLabel(item);
            }

            public void onItemSelected(int position, Object data) {
                committer.applyOption(position, data);
            }
        }, items, selected);
    }
}
