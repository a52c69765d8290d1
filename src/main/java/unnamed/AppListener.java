/*
 * Callback for one app event, named by a string.
 */
package unnamed;

public interface AppListener {
    void onEvent(String event);
}
