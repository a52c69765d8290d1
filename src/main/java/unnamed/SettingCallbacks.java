/*
 * SelectionAdapter whose titles come from formatValue and whose selections go, with their index,
 * to applyValue.
 */
package unnamed;

public interface SettingCallbacks extends SelectionAdapter {
    String formatValue(Object value);

    void applyValue(int index, Object value);

    default String getTitle(Object item) {
        return formatValue(item);
    }

    default void onItemSelected(int position, Object data) {
        applyValue(position, data);
    }
}
