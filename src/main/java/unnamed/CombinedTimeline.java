/*
 * Presents several timelines as one. It is empty only when every part is empty, and it fills a
 * period from the first part that knows the uid.
 */
package unnamed;

public class CombinedTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public CombinedTimeline(MediaTimeline... timelines) {
        this.timelines = timelines;
    }

    @Override
    public boolean isEmpty() {
        for (MediaTimeline timeline : timelines) {
            if (!timeline.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean fillPeriodByUid(Object uid, TimelinePeriod out) {
        for (MediaTimeline timeline : timelines) {
            // Order matters: an earlier timeline wins when a uid appears in more than one. With no
            // timelines at all, isEmpty returns true.
            if (timeline.fillPeriodByUid(uid, out)) {
                return true;
            }
        }
        return false;
    }
}
