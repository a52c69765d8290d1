/*
 * Static helpers for checking arguments and finding child views.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public abstract class ArgChecks {

    public static void checkNonNegative(int value, String name) {
        // Zero passes; only a negative value throws, with the argument's name and value in the
        // message.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
    }

    // Searches below the root only, as a binding looks up its child views.
    public static View findView(int id, View root) {
        // A root that is not a group has no children, so null is returned; the root's own id is
        // never matched.
        if (!(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
