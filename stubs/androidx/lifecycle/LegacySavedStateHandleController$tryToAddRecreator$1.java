// Stand-in for androidx.lifecycle.LegacySavedStateHandleController$tryToAddRecreator$1 (not served as a jar): only the members this app calls.
package androidx.lifecycle;

import unnamed.AbstractLifecycle;
import unnamed.LifecycleState;
import unnamed.StateRegistry;

// Waits until the lifecycle is started, then arms the registry's recreation hook once.
public class LegacySavedStateHandleController$tryToAddRecreator$1 implements AbstractLifecycle.StateObserver {
    public final AbstractLifecycle lifecycle;
    public final StateRegistry registry;

    public LegacySavedStateHandleController$tryToAddRecreator$1(AbstractLifecycle lifecycle, StateRegistry registry) {
        this.lifecycle = lifecycle;
        this.registry = registry;
    }

    @Override
    public void onStateChanged(AbstractLifecycle source, LifecycleState state) {
        if (state.isAtLeast(LifecycleState.STARTED)) {
            lifecycle.removeObserver(this);
            registry.runOnNextRecreation();
        }
    }
}
