/*
 * Wraps a Task and returns the uri of its primary entry as the track's file.
 */
package unnamed;

import android.net.Uri;

public class Track {
    public final Task task;

    public Track(Task task) {
        this.task = task;
    }

    public Uri getFile() {
        return task.primary.uri;
    }
}
