/*
 * Queries a provider or a video's thumbnail cursor, and performs an action on a view using a
 * Handle.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;
import android.view.View;

public interface Connectable {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    Cursor queryThumbnail(Uri videoUri);

    boolean perform(View view, Handle handle);
}
