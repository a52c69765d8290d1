/*
 * Wraps one OkHttp Call taken from a ServiceMethod, and enqueue passes it to OkHttp inside a
 * DynamicWrapper of kind 32 as the Callback. notifyResponse and notifyError both store the result
 * and pass it to the consumer. notifySuccess only stores headers and body, which
 * tryRecoverResponse later reuses.
 */
package unnamed;

import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

// A call that DynamicWrapper (kind payload) retries on timeouts; results go to callback.
public class RetryingCall {
    public final ServiceMethod serviceMethod;
    public final Consumer<RequestError> callback;
    public Call rawCall;
    public int retryCount;
    public Headers headers;
    public Object body;
    public RequestError result;

    public RetryingCall(ServiceMethod serviceMethod, Consumer<RequestError> callback) {
        this.serviceMethod = serviceMethod;
        this.callback = callback;
        // The call is created once, here; an OkHttp Call can be executed or enqueued only once.
        this.rawCall = serviceMethod.getRawCall();
    }

    public void enqueue() {
        rawCall.enqueue(new DynamicWrapper(this, 32));
    }

    public static void notifySuccess(RetryingCall call, Headers headers, Object body) {
        call.headers = headers;
        call.body = body;
    }

    public void notifyResponse(RequestError result) {
        this.result = result;
        callback.accept(result);
    }

    public void notifyError(RequestError error) {
        this.result = error;
        callback.accept(error);
    }

    // A 304 answer is served from the body kept from the last success.
    public boolean tryRecoverResponse(Call call, Response response) {
        // Needs a body from an earlier notifySuccess; a 304 before any success returns false and
        // is left to the caller.
        if (response.code() != 304 || body == null) {
            return false;
        }
        // The 304 body is never read, so the response is closed; the result still references it
        // for status and headers.
        response.close();
        notifyResponse(RequestError.success(body, call, response));
        return true;
    }
}
