package unnamed;

public class MediaTimeline {
    public final TimelinePeriod[] periods;

    public MediaTimeline(TimelinePeriod... periods) {
        this.periods = periods;
    }

    public boolean isEmpty() {
        return periods.length == 0;
    }

    // Copies the period with this uid into out; returns false when no period has it.
    public boolean fillPeriodByUid(Object uid, TimelinePeriod out) {
        for (TimelinePeriod period : periods) {
            if (period.uid.equals(uid)) {
                out.uid = period.uid;
                out.positionInWindowUs = period.positionInWindowUs;
                return true;
            }
        }
        return false;
    }
}
