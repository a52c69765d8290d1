/*
 * Single-method callback through which an animation can be cancelled.
 */
package unnamed;

public interface CancelCallback {
    void cancelAnimation();
}
