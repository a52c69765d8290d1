/*
 * Queries a font content provider for one font and keeps a loader callback that can be set and
 * cleared. Both load and cleanUp change that callback only while holding lock, so a clear and a
 * new load do not interleave. load records the callback, then starts a thread named
 * EmojiCompatInitializer and returns it.
 */
package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/** Loads the emoji font from a font provider on its own thread (DispatchRunnable 17). */
public class EmojiCompatLoader {
    public final Object lock = new Object();
    public final Context context;
    public final String authority;
    public final String query;
    public EmojiLoaderCallback loaderCallback;

    public EmojiCompatLoader(Context context, String authority, String query) {
        this.context = context;
        this.authority = authority;
        this.query = query;
    }

    public Thread load(EmojiLoaderCallback callback) {
        synchronized (lock) {
            // Set under the lock before the thread starts, so the callback is already in place
            // when the thread begins.
            loaderCallback = callback;
        }
        Thread thread = new Thread(new DispatchRunnable(this, 17), "EmojiCompatInitializer");
        thread.start();
        return thread;
    }

    private static int column(Cursor cursor, String name, int fallback) {
        int index = cursor.getColumnIndex(name);
        // A missing column yields the fallback; for example, a cursor without font_weight gives
        // 400.
        return index < 0 ? fallback : cursor.getInt(index);
    }

    // The first font the provider returns for the query; resultCode 1 when it returns none.
    public FontResult retrieveFontInfo() {
        Uri uri = new Uri.Builder().scheme("content").authority(authority).build();
        Uri fileBase = uri.buildUpon().appendPath("file").build();
        ContentInfoCompat client = new ContentInfoCompat(context, uri);
        FontResult result = new FontResult();
        // Starts at 1, so a null or empty cursor leaves the result marked as having no font.
        result.resultCode = 1;
        try (Cursor cursor = client.queryProvider(uri, null, new String[]{query})) {
            if (cursor != null && cursor.moveToFirst()) {
                int fileIdIndex = cursor.getColumnIndex("file_id");
                // Prefers file_id under the file path; without that column, the row's _id is
                // appended to the bare provider uri instead.
                result.uri = fileIdIndex < 0
                        ? ContentUris.withAppendedId(uri, cursor.getLong(cursor.getColumnIndex("_id")))
                        : ContentUris.withAppendedId(fileBase, cursor.getLong(fileIdIndex));
                result.ttcIndex = column(cursor, "font_ttc_index", 0);
                result.weight = column(cursor, "font_weight", 400);
                result.italic = column(cursor, "font_italic", 0) == 1;
                result.resultCode = column(cursor, "result_code", 0);
            }
        } finally {
            // The client is closed even when the query throws; try-with-resources closes the
            // cursor before this finally block runs.
            client.close();
        }
        // enabled is true only for result code 0, so a row reporting result_code 2 gives false.
        result.enabled = result.resultCode == 0;
        return result;
    }

    public void cleanUp() {
        synchronized (lock) {
            loaderCallback = null;
        }
    }
}
