/*
 * Row callbacks for an item position: the root view, click, select and deselect.
 */
package unnamed;

import android.view.View;

public interface ViewHolderCallback {
    View getRoot();

    void onItemClick(int i, View view);

    void selectItem(int i, View view);

    void deselectItem(int i, View view);
}
