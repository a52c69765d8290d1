/*
 * Builder for a ContentInfoCompat, taking a clip uri, extras and flags.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setClipUri(Uri uri);

    void setExtras(Bundle bundle);

    void setFlags(int flags);

    ContentInfoCompat buildContentInfo();
}
