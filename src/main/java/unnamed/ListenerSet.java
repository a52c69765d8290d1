package unnamed;

import java.util.ArrayList;

public class ListenerSet {
    public final ArrayList<ResultCallback> callbacks = new ArrayList<>();
    public boolean released;

    public void send(Object event) {
        if (released) {
            return;
        }
        for (ResultCallback callback : new ArrayList<>(callbacks)) {
            callback.onResult(event);
        }
    }

    public void release() {
        released = true;
        callbacks.clear();
    }
}
