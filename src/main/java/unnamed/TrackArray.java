/*
 * An unparameterized ArrayList copy of a collection; copyOf just calls the copying constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

public class TrackArray extends ArrayList {
    public TrackArray(Collection items) {
        super(items);
    }

    public static TrackArray copyOf(Collection items) {
        return new TrackArray(items);
    }
}
