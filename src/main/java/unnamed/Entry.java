/*
 * Immutable record of a uri, a size and a name, set once by the constructor.
 */
package unnamed;

import android.net.Uri;

public class Entry {
    public final Uri uri;
    public final long size;
    public final String name;

    public Entry(Uri uri, long size, String name) {
        this.uri = uri;
        this.size = size;
        this.name = name;
    }
}
