/*
 * An immutable bundle of response headers, track info and uri for one track; TrackBuilder gathers
 * these into a TrackArray.
 */
package unnamed;

import android.net.Uri;

public class TrackDescriptor {
    public final ResponseHeaders headers;
    public final TrackInfo track;
    public final Uri uri;

    public TrackDescriptor(ResponseHeaders headers, TrackInfo track, Uri uri) {
        this.headers = headers;
        this.track = track;
        this.uri = uri;
    }
}
