/*
 * Wraps one EventTime in a final field to form a release event.
 */
package unnamed;

public class ReleasedEvent {
    public final EventTime eventTime;

    public ReleasedEvent(EventTime eventTime) {
        this.eventTime = eventTime;
    }
}
