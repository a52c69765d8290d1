/*
 * Supplies a row title for each item and receives the picked position and item.
 */
package unnamed;

public interface SelectionAdapter {
    String getTitle(Object item);

    void onItemSelected(int position, Object data);
}
