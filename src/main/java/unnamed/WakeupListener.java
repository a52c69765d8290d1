/*
 * Base for callbacks tied to an owning Session; subclasses define what onWakeup does.
 */
package unnamed;

public abstract class WakeupListener {
    public final Session owner;

    public WakeupListener(Session owner) {
        this.owner = owner;
    }

    public abstract void onWakeup();
}
