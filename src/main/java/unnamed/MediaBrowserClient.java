/*
 * Creates a framework media browser for the given component. The root hints carry client version 1
 * and the calling process id. The client also registers itself on the holder so the holder's
 * callbacks can reach it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Messenger;

import androidx.media3.session.legacy.MediaSessionCompat;

import java.util.Objects;

/** Client wrapping a framework {@link MediaBrowser}. */
public class MediaBrowserClient {
    public final Bundle rootHints;
    public final Context context;
    public final MediaBrowser browser;
    public final ConnectionCallback connectionCallback = new ConnectionCallback(this);
    public final MessageReceiver receiver = new MessageReceiver();
    public VariantHolder callback;
    public Messenger messenger;
    public MediaSessionCompat.Token sessionToken;

    public MediaBrowserClient(Context context, ComponentName componentName, BrowserHolder holder) {
        this.context = context;
        rootHints = new Bundle();

        rootHints.putInt("extra_client_version", 1);
        rootHints.putInt("extra_calling_pid", android.os.Process.myPid());

        // The holder gets this client before the browser is created, so callbacks wired through
        // the holder can see it. The holder's callbacks must be a BrowserConnectionCallback, or
        // the cast throws, and a null value makes requireNonNull throw.
        holder.browser = this;
        browser = new MediaBrowser(context, componentName,
                Objects.requireNonNull((BrowserConnectionCallback) holder.callbacks),
                rootHints);
    }
}
