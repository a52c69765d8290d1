/*
 * Pairs a period's uid with its position in the window, in microseconds; both fields stay
 * writable.
 */
package unnamed;

public class TimelinePeriod {
    public Object uid;
    public long positionInWindowUs;

    public TimelinePeriod() {
    }

    public TimelinePeriod(Object uid, long positionInWindowUs) {
        this.uid = uid;
        this.positionInWindowUs = positionInWindowUs;
    }
}
