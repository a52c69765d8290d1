/*
 * Maps each of seven duration units one to one onto the TimeUnit of the same name;
 * getTimeUnit$kotlin_stdlib returns that stored TimeUnit unchanged.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public enum DurationUnitType {
    NANOSECONDS(TimeUnit.NANOSECONDS),
    MICROSECONDS(TimeUnit.MICROSECONDS),
    MILLISECONDS(TimeUnit.MILLISECONDS),
    SECONDS(TimeUnit.SECONDS),
    MINUTES(TimeUnit.MINUTES),
    HOURS(TimeUnit.HOURS),
    DAYS(TimeUnit.DAYS);

    public final TimeUnit timeUnit;

    DurationUnitType(TimeUnit timeUnit) {
        this.timeUnit = timeUnit;
    }

    public TimeUnit getTimeUnit$kotlin_stdlib() {
        return timeUnit;
    }
}
