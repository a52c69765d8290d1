/*
 * Keeps every StateInfo it is notified of, in order, and also holds the latest one.
 */
package unnamed;

import java.util.ArrayList;

public class ServiceHost {
    public final ArrayList<StateInfo> states = new ArrayList<>();
    public StateInfo state;

    public void notifyState(StateInfo info) {
        state = info;
        states.add(info);
    }
}
