/*
 * Supplies track groups, either all of them or those for a source and hint.
 */
package unnamed;

public interface TrackGroupsFactory {
    TrackGroupArray getTrackGroups();

    TrackGroupArray getTrackGroupsFor(GroupSource source, GroupHint hint);
}
