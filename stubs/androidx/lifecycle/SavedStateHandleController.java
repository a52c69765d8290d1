// Stand-in for androidx.lifecycle.SavedStateHandleController (not served as a jar): only the members this app calls.
package androidx.lifecycle;

import unnamed.AbstractLifecycle;
import unnamed.StateRegistry;

public class SavedStateHandleController {
    public final String key;
    public boolean isAttached;

    public SavedStateHandleController(String key) {
        this.key = key;
    }

    // Attaches to the lifecycle and registers the handle's key with the registry.
    public void 宝盒完全免费(AbstractLifecycle lifecycle, StateRegistry registry) {
        if (isAttached) {
            throw new IllegalStateException("Already attached to lifecycleOwner");
        }
        isAttached = true;
        registry.keys.add(key);
    }
}
