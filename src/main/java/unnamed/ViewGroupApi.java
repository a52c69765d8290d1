/*
 * A static pass-through to ViewGroup.setClipChildren; passing false lets children draw outside
 * their bounds.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class ViewGroupApi {
    public static void setClipChildren(ViewGroup group, boolean enabled) {
        group.setClipChildren(enabled);
    }
}
