package unnamed;

import java.util.ArrayList;

// Pairs two values: a track group array with its stream keys, or a described session (MediaInfo)
// with its response headers.
public class ForwardingTrackGroups extends TrackGroupArray {
    public final Object first;
    public final Object kind;
    public final boolean flag;

    public ForwardingTrackGroups(Object first, Object kind, boolean flag) {
        // Only a TrackGroupArray lends its groups; any other first value, such as MediaInfo,
        // starts with an empty list.
        super(first instanceof TrackGroupArray ? ((TrackGroupArray) first).groups : new ArrayList());
        this.first = first;
        this.kind = kind;
        this.flag = flag;
    }
}
