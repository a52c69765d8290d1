/*
 * Maps SelectionAdapter's getTitle to formatSwitchState and onItemSelected to saveSwitchState,
 * passing the arguments straight through.
 */
package unnamed;

public interface Formatter extends SelectionAdapter {
    String formatSwitchState(Object state);

    void saveSwitchState(int i, Object state);

    default String getTitle(Object item) {
        return formatSwitchState(item);
    }

    default void onItemSelected(int position, Object data) {
        saveSwitchState(position, data);
    }
}
