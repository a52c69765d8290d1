/*
 * Declares operations to skip, to set a delay given as a long, and to release.
 */
package unnamed;

public interface EventHandler {
    void onSkip();

    void setDelay(long j);

    void release();
}
