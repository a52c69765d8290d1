/*
 * Receiver contract with three callbacks: an error report, cancellation and release.
 */
package unnamed;

public interface Sink {
    void onError(Exception error);

    void cancel();

    void release();
}
