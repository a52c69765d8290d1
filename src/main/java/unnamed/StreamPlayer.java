/*
 * Sends requests for a Uri and session string; only play also takes a start in milliseconds.
 */
package unnamed;

import android.net.Uri;

public interface StreamPlayer {
    void open(Uri uri, String session);

    void play(Uri uri, String session, long startMs);

    void pause(Uri uri, String session);

    void options(Uri uri, String session);
}
