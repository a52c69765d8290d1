/*
 * Collects track descriptors; build returns a separate TrackArray copy that later additions don't
 * change.
 */
package unnamed;

import java.util.ArrayList;

public class TrackBuilder {
    public final ArrayList tracks = new ArrayList();

    public void addTrack(TrackDescriptor track) {
        tracks.add(track);
    }

    public TrackArray build() {
        return TrackArray.copyOf(tracks);
    }
}
