/*
 * Wraps a raw list of track groups, kept by reference.
 */
package unnamed;

import java.util.List;

public class TrackGroupArray {
    public final List groups;

    public TrackGroupArray(List groups) {
        this.groups = groups;
    }
}
