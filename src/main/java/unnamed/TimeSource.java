package unnamed;

// Turns 90 kHz stream timestamps into microseconds, less offsetUs, and knows the duration.
public class TimeSource {
    public long duration;
    public long offsetUs;

    public TimeSource(long duration) {
        this.duration = duration;
    }

    public long getTime() {
        // Returns the duration, not a current time.
        return duration;
    }

    // Seeking needs a known duration.
    public boolean isFinished() {
        return duration != Group.UNSET;
    }

    public long toMicros(long pts) {
        // For example, pts 180000 gives 2000000 µs before offsetUs is subtracted.
        return pts * 1000000L / 90000L - offsetUs;
    }
}
