/*
 * Immutable pair of a name and an untyped value, both set at construction.
 */
package unnamed;

public class StateInfo {
    public final String name;
    public final Object value;

    public StateInfo(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
