/*
 * Posts a BusEvent with the given type and payload on the default event bus.
 */
package unnamed;

public class RefreshEvents {
    public static void send(int type, RefreshPayload payload) {
        EventBusHolder.getDefault().post(new BusEvent(type, payload));
    }
}
