/*
 * Immutable record pairing a Dispatcher with an EventPayload and an int kind, all set once in the
 * constructor.
 */
package unnamed;

public class DispatchEvent {
    public final int kind;
    public final Dispatcher dispatcher;
    public final EventPayload payload;

    public DispatchEvent(Dispatcher dispatcher, EventPayload payload, int kind) {
        this.dispatcher = dispatcher;
        this.payload = payload;
        this.kind = kind;
    }
}
