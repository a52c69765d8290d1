package unnamed;

// An ICY stream cannot seek, whatever time it reports.
public class FixedTimeSource extends TimeSource {
    public FixedTimeSource(long time) {
        super(time);
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
