/*
 * Immutable record of a connection event: an id, whether it is current, a time value and its
 * TrackSelection.
 */
package unnamed;

public class ConnectionMessage {
    public final long id;
    public final boolean current;
    public final long time;
    public final TrackSelection selection;

    public ConnectionMessage(long id, boolean current, long time, TrackSelection selection) {
        this.id = id;
        this.current = current;
        this.time = time;
        this.selection = selection;
    }
}
