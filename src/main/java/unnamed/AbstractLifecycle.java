/*
 * A lifecycle source whose observers hear each change of LifecycleState, with the source passed
 * along.
 */
package unnamed;

public abstract class AbstractLifecycle {

    public interface StateObserver {
        void onStateChanged(AbstractLifecycle source, LifecycleState state);
    }

    public abstract void addObserver(StateObserver observer);

    public abstract void removeObserver(StateObserver observer);
}
