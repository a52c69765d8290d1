package unnamed;

public class MediaSourceSnapshot {
    public MediaTimeline timeline;

    public MediaSourceSnapshot(MediaTimeline timeline) {
        this.timeline = timeline;
    }
}
