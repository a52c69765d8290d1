/*
 * Holds a mutable list of CancellableTask entries, empty at creation.
 */
package unnamed;

import java.util.ArrayList;

public class TaskGroup {
    public ArrayList<CancellableTask> tasks = new ArrayList<>();
}
