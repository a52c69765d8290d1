/*
 * LoadJob that holds a TrackSpec plus name, size and position fields. load does nothing, and
 * cancelLoad only sets the canceled flag.
 */
package unnamed;

public class Task implements LoadJob {
    public final TrackSpec primary;
    public String name;
    public long size;
    public long position;
    /**
     * Volatile, so a cancel made on one thread is seen by a loader reading it on another.
     */
    public volatile boolean canceled;

    public Task(TrackSpec primary) {
        this.primary = primary;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProgress(long position, long size) {
        this.position = position;
        this.size = size;
    }

    @Override
    public void load() {
    }

    @Override
    public void cancelLoad() {
        canceled = true;
    }
}
