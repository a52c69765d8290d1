/*
 * Wraps a platform InputContentInfo, available from API 25, built from a content uri, a
 * description and an optional link uri.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public class ContentSource25 {
    public final InputContentInfo info;

    public ContentSource25(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
