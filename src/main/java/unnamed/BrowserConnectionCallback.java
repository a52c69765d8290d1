/*
 * Relays framework MediaBrowser connection events into a BrowserHolder. On connect it gives the
 * holder's MediaBrowserClient a Messenger and a compat session token, then marks the holder
 * connected. Suspension clears both and marks it disconnected, while failure only clears the flag.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Messenger;

import androidx.media3.session.legacy.MediaSessionCompat;

public class BrowserConnectionCallback extends MediaBrowser.ConnectionCallback {
    public final BrowserHolder holder;

    public BrowserConnectionCallback(BrowserHolder holder) {
        this.holder = holder;
    }

    // On connect the client keeps the service's messenger (extra "extra_messenger") and session token.
    @Override
    public void onConnected() {
        MediaBrowserClient client = holder.browser;
        Bundle extras = client.browser.getExtras();
        // Extras may be null. A service that sends no messenger binder leaves the client's current
        // messenger unchanged, so a stale one can survive a reconnect.
        IBinder binder = extras == null ? null : extras.getBinder("extra_messenger");
        if (binder != null) {
            client.messenger = new Messenger(binder);
        }
        client.sessionToken = new MediaSessionCompat.Token(client.browser.getSessionToken());
        holder.connected = true;
    }

    @Override
    public void onConnectionSuspended() {
        holder.browser.messenger = null;
        holder.browser.sessionToken = null;
        holder.connected = false;
    }

    @Override
    public void onConnectionFailed() {
        holder.connected = false;
    }
}
