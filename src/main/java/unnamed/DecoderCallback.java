/*
 * Notified when a decoder goes idle, is reset, or stops.
 */
package unnamed;

public interface DecoderCallback {
    void onIdle();

    void onReset();

    void onStop();
}
