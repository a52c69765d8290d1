/*
 * Supplies a TrackSelection when asked.
 */
package unnamed;

public interface SelectionSource {
    TrackSelection getTrackSelection();
}
