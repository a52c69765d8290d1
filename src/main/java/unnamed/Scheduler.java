/*
 * Creates a StateHolder and accepts one as its listener.
 */
package unnamed;

public interface Scheduler {
    StateHolder createState();

    void setListener(StateHolder stateHolder);
}
