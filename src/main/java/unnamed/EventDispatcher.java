package unnamed;

import android.os.SystemClock;

public class EventDispatcher {
    public final ListenerSet listeners = new ListenerSet();
    public long positionMs;

    public EventTime currentEventTime() {
        // Realtime comes from elapsedRealtime, which keeps counting through deep sleep.
        return new EventTime(SystemClock.elapsedRealtime(), positionMs);
    }

    // There is one period here, so the reading period's time is the current one.
    public EventTime readingEventTime() {
        return currentEventTime();
    }

    // Listeners get the event object; the event type id travels in its class.
    public void sendEvent(EventTime eventTime, int eventType, Object event) {
        listeners.send(event);
    }
}
