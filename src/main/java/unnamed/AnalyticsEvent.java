package unnamed;

// Kind 27: the audio decoder with this name was released.
public class AnalyticsEvent {
    public final EventTime eventTime;
    public final String name;
    public final int kind;

    /**
     * All fields are final, so an event never changes after it is built.
     */
    public AnalyticsEvent(EventTime eventTime, String name, int kind) {
        this.eventTime = eventTime;
        this.name = name;
        this.kind = kind;
    }
}
