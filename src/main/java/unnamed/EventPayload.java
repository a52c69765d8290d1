/*
 * Mutable pairing of an int type and untyped data, both reassignable after construction.
 */
package unnamed;

public class EventPayload {
    public int type;
    public Object data;

    public EventPayload(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
