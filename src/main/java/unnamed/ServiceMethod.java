/*
 * Bundles an OkHttpClient, a Request, a retry count and a ResponseConverter. getRawCall builds a
 * fresh Call on each call, because OkHttp lets a Call run only once, so a retry needs a new Call.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ServiceMethod {
    public final OkHttpClient client;
    public final Request request;
    public final int retryCount;
    public final ResponseConverter converter;

    public ServiceMethod(OkHttpClient client, Request request, int retryCount, ResponseConverter converter) {
        this.client = client;
        this.request = request;
        this.retryCount = retryCount;
        this.converter = converter;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Call getRawCall() {
        return client.newCall(request);
    }

    public ResponseConverter getConverter() {
        return converter;
    }
}
