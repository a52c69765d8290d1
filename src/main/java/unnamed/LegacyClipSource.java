package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

// Before API 25 the content info is just its three parts; the drive store uses the same holder
// for its session and delete statement.
public class LegacyClipSource {
    public Uri contentUri;
    public ClipDescription description;
    public Uri linkUri;
    public Object session;
    public Object binder;

    /**
     * This form leaves session and binder null.
     */
    public LegacyClipSource(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    /**
     * This form leaves the three clip fields null; which pair is set tells the two uses apart.
     */
    public LegacyClipSource(ClipSession session, ClipBinder binder) {
        this.session = session;
        this.binder = binder;
    }
}
