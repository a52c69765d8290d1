/*
 * Keeps a reference to the MediaBrowserClient it was created with.
 */
package unnamed;

public class ConnectionCallback {
    public final MediaBrowserClient client;

    public ConnectionCallback(MediaBrowserClient client) {
        this.client = client;
    }
}
