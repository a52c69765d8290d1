/*
 * Holds one OkHttpClient, given at construction.
 */
package unnamed;

import okhttp3.OkHttpClient;

public class HttpFactory {
    public final OkHttpClient client;

    public HttpFactory(OkHttpClient client) {
        this.client = client;
    }
}
