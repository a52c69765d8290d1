/*
 * Immutable event pairing an int type with an arbitrary payload object.
 */
package unnamed;

public class BusEvent {
    public final int type;
    public final Object obj;

    public BusEvent(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
