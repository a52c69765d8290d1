/*
 * execute runs the wrapped Runnable and skips it when the action is null.
 */
package unnamed;

public class PostedCallback {
    public Runnable action;

    public PostedCallback(Runnable action) {
        this.action = action;
    }

    public static void execute(PostedCallback callback) {
        if (callback.action != null) {
            callback.action.run();
        }
    }
}
