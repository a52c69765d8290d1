/*
 * Carries a single string id, fixed at construction.
 */
package unnamed;

public class GroupHint {
    public final String id;

    public GroupHint(String id) {
        this.id = id;
    }
}
