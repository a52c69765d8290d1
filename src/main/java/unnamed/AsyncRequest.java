/*
 * Records the course of an HTTP exchange in plain fields: a flag for each stage, the status code,
 * the last failure, the headers in arrival order and the body bytes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;

// One HTTP exchange; the on* hooks record what arrived, subclasses may override them.
public class AsyncRequest {
    public boolean _onDone;
    public boolean _onRequestCompleteDone;
    public boolean _onResponseCompleteDone;
    public boolean associated = true;
    public boolean cancelled;
    public boolean committed;
    public boolean expired;
    public boolean requestComplete;
    public boolean responseComplete;
    public boolean headersComplete;
    public int status;
    public Throwable failure;
    /**
     * A repeated header name keeps its first position but takes the last value.
     */
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    public final ByteArrayOutputStream content = new ByteArrayOutputStream();

    public void cancel() {
        cancelled = true;
    }

    public void disassociate() {
        associated = false;
    }

    public void onConnectionFailed(Exception error) {
        // Connection failures and exceptions share one field, so a later one overwrites an earlier
        // one.
        failure = error;
    }

    public void onException(Throwable error) {
        failure = error;
    }

    public void onExpire() {
        expired = true;
    }

    public void onRequestCommitted() {
        committed = true;
    }

    public void onRequestComplete() {
        requestComplete = true;
    }

    public void onResponseComplete() {
        responseComplete = true;
    }

    public void onResponseContent(BodyPart part) {
        // Body parts are appended in arrival order, so the buffer holds the whole body once the
        // response completes.
        content.write(part.data, 0, part.data.length);
    }

    public void onResponseHeader(HeaderBlock name, HeaderBlock value) {
        headers.put(name.text, value.text);
    }

    public void onResponseHeaderComplete() {
        headersComplete = true;
    }

    /**
     * Only the status code is kept; the version and reason are dropped.
     */
    public void onResponseStatus(HeaderBlock version, int status, HeaderBlock reason) {
        this.status = status;
    }
}
