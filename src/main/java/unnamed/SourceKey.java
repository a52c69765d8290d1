/*
 * Immutable wrapper around a single string id.
 */
package unnamed;

public class SourceKey {
    public final String id;

    public SourceKey(String id) {
        this.id = id;
    }
}
