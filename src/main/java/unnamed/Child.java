/*
 * Wraps its TrackSpec in a new Task and Track at construction. startLoading registers the track
 * with the group, and cancelLoad also cancels the task.
 */
package unnamed;

// One track loader of a Group; finished once its load is canceled.
public class Child {
    public final Group group;
    public final Track track;
    public final int index;
    public final int kind;
    public boolean loading;
    public boolean finished;

    public Child(Group group, TrackSpec spec, int index, int kind) {
        this.group = group;
        this.track = new Track(new Task(spec));
        this.index = index;
        this.kind = kind;
    }

    public void startLoading() {
        loading = true;
        // Each call appends the track again, so calling this twice lists it twice.
        Group.getTracks(group).add(track);
    }

    public void cancelLoad() {
        loading = false;
        finished = true;
        track.task.cancelLoad();
    }
}
