/*
 * Holds the MenuBuilder that a scheduled item points to, in a final field.
 */
package unnamed;

public class ScheduledItem {
    public final MenuBuilder target;

    public ScheduledItem(MenuBuilder target) {
        this.target = target;
    }
}
