/*
 * success leaves error null and create leaves body null; both keep the call and the response.
 */
package unnamed;

import okhttp3.Call;
import okhttp3.Response;

// The outcome of a request: a converted body, or the error that stopped it.
public class RequestError {
    public final Object body;
    public final Throwable error;
    public final Call call;
    public final Response response;

    public RequestError(Object body, Throwable error, Call call, Response response) {
        this.body = body;
        this.error = error;
        this.call = call;
        this.response = response;
    }

    public static RequestError create(Call call, Response response, Throwable error) {
        return new RequestError(null, error, call, response);
    }

    public static RequestError success(Object body, Call call, Response response) {
        return new RequestError(body, null, call, response);
    }

    /**
     * Goes only by error, so a success with a null body still counts as success, and so does
     * create given a null error.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
