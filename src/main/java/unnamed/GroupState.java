/*
 * A mutable holder for a single int state, which starts at 0.
 */
package unnamed;

public class GroupState {
    public int state;
}
