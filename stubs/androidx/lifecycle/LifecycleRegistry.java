// Stand-in for androidx.lifecycle.LifecycleRegistry (not served as a jar): only the members this app calls.
package androidx.lifecycle;

import java.util.ArrayList;

import unnamed.AbstractLifecycle;
import unnamed.LifecycleState;

public class LifecycleRegistry extends AbstractLifecycle {
    public LifecycleState state = LifecycleState.INITIALIZED;
    public final ArrayList<StateObserver> observers = new ArrayList<>();

    @Override
    public void addObserver(StateObserver observer) {
        // Unlike the library, a late observer is not brought up to the current state here.
        observers.add(observer);
    }

    @Override
    public void removeObserver(StateObserver observer) {
        observers.remove(observer);
    }

    public void setCurrentState(LifecycleState state) {
        this.state = state;
        for (StateObserver observer : new ArrayList<>(observers)) {
            observer.onStateChanged(this, state);
        }
    }
}
