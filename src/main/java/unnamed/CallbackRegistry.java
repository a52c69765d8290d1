/*
 * Keeps items in a CopyOnWriteArrayList, so iteration works on a snapshot.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public class CallbackRegistry {
    public final CopyOnWriteArrayList<Item> items = new CopyOnWriteArrayList<>();
}
