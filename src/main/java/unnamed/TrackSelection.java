/*
 * Holds the selected track indices; the varargs array is stored as passed.
 */
package unnamed;

public class TrackSelection {
    public final int[] tracks;

    public TrackSelection(int... tracks) {
        this.tracks = tracks;
    }
}
