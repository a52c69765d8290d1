/*
 * Holds one int index, fixed when the object is built.
 */
package unnamed;

public class GroupSource {
    public final int index;

    public GroupSource(int index) {
        this.index = index;
    }
}
