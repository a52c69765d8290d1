/*
 * Static helpers over the platform ContentInfo.Builder, which needs API 31. One creates a builder
 * from clip data and a source. The others set extras, flags and the link uri, which is what
 * setClipUri actually sets.
 */
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class ContentInfoHelper {
    public static ContentInfo.Builder getClip(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setClipUri(ContentInfo.Builder builder, Uri uri) {
        builder.setLinkUri(uri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
