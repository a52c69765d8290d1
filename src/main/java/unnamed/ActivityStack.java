package unnamed;

import android.app.Activity;

import java.util.Stack;

// Activities push themselves when created and remove themselves when destroyed; the top is current.
public class ActivityStack {
    /**
     * java.util.Stack synchronizes single calls, but a check followed by pop or peek is not
     * atomic.
     */
    public static final Stack<Activity> stack = new Stack<>();
}
