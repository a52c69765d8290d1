/*
 * Identifies a track by its uri alone, fixed at construction.
 */
package unnamed;

import android.net.Uri;

public class TrackSpec {
    public final Uri uri;

    public TrackSpec(Uri uri) {
        this.uri = uri;
    }
}
