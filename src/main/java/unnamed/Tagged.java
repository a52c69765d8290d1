/*
 * SelectionAdapter whose titles come from formatState and whose selections go, with their
 * position, to setAutoPreload.
 */
package unnamed;

public interface Tagged extends SelectionAdapter {
    String formatState(Object enabled);

    void setAutoPreload(int position, Object enabled);

    default String getTitle(Object item) {
        return formatState(item);
    }

    default void onItemSelected(int position, Object data) {
        setAutoPreload(position, data);
    }
}
