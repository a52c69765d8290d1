/*
 * One-method callback that signals completion.
 */
package unnamed;

public interface FinishListener {
    void onFinished();
}
