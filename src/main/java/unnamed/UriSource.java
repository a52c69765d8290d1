/*
 * Names a media source by one uri, fixed at construction.
 */
package unnamed;

import android.net.Uri;

public class UriSource {
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }
}
