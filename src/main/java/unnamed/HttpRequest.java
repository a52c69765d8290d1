/*
 * A fluent builder for an OkHttp request: each setter returns this so calls chain, and build turns
 * the collected URL, headers, tag, method and body into a Request. executeSync sends it on the
 * calling thread, and execute queues it on OkHttp's dispatcher. Both use the shared client from
 * OkHttp.client(), not the HttpFactory client.
 */
package unnamed;

import com.github.catvod.net.OkHttp;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {
    public final String url;
    public Object tag;
    /**
     * With GET the body stays null, which is what OkHttp demands for GET.
     */
    public String method = "GET";
    public RequestBody body;
    public final Headers.Builder headers = new Headers.Builder();

    public HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest header(String name, String value) {
        // set replaces any earlier value for the same name instead of adding a second one.
        headers.set(name, value);
        return this;
    }

    public HttpRequest method(String method, String body, String contentType) {
        this.method = method;
        // MediaType.get throws IllegalArgumentException when the content type is malformed.
        this.body = RequestBody.create(body, MediaType.get(contentType));
        return this;
    }

    public HttpRequest upJson(JSONObject json) {
        return method("POST", json.toString(), "application/json; charset=utf-8");
    }

    public Request build() {
        // OkHttp's method() throws if GET carries a body or POST lacks one, so method and body
        // have to agree.
        return new Request.Builder().url(url).headers(headers.build()).tag(tag).method(method, body).build();
    }

    public String executeSync() throws IOException {
        // try-with-resources closes the response, and with it the connection, on both the error
        // path and the success path.
        try (Response response = OkHttp.client().newCall(build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // string() reads the whole body into memory before returning it.
            return response.body().string();
        }
    }

    public void execute(ResponseCallback callback) {
        OkHttp.client().newCall(build()).enqueue(callback);
    }
}
