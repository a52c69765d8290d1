/*
 * A mutable holder of a uri with enabled and active flags; only uri and enabled have setters.
 */
package unnamed;

import android.net.Uri;

public class UriHolder {
    public boolean active;
    public boolean enabled;
    public Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
