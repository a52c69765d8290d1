/*
 * Provider queries: a general cursor query and a thumbnail cursor by uri.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

public interface ContentCallback {
    Cursor queryProvider(Uri uri, String[] projection, String[] args);

    Cursor queryThumbnailCursor(Uri uri);
}
