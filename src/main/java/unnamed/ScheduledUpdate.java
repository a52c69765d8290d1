/*
 * Declares a single no-argument perform method for an update.
 */
package unnamed;

public interface ScheduledUpdate {
    void perform();
}
