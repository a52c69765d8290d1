/*
 * Receives either an IOException or an OkHttp Response for a request.
 */
package unnamed;

import java.io.IOException;

import okhttp3.Response;

public interface ErrorSink {
    void onError(IOException error);

    void onResponse(Response response);
}
