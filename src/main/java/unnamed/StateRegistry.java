/*
 * Keeps a raw key list and a flag that runOnNextRecreation sets to true.
 */
package unnamed;

import java.util.ArrayList;

public class StateRegistry {
    public final ArrayList keys = new ArrayList();
    public boolean recreationPending;

    public void runOnNextRecreation() {
        recreationPending = true;
    }
}
