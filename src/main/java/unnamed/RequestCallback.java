/*
 * Callbacks across a request's life: committed, finished, response done, connection failed,
 * expired and renderer error.
 */
package unnamed;

public interface RequestCallback {
    void onRequestCommitted();

    void onRequestFinished();

    void finishResponse();

    void notifyConnectionFailed(Exception error);

    void notifyExpired();

    void onRendererError(Throwable error);
}
