package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

// Hot event stream: every emitted value goes to the current collectors; the last `replay` values
// also go to new ones.
public class SharedEventFlow {
    public final int replay;
    public final int extraBufferCapacity;
    public final Object onBufferOverflow;
    public final ArrayList<Function1> collectors = new ArrayList<>();
    public final ArrayList replayCache = new ArrayList();

    public SharedEventFlow(int replay, int extraBufferCapacity, Object onBufferOverflow) {
        this.replay = replay;
        this.extraBufferCapacity = extraBufferCapacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    public synchronized boolean tryEmit(Object value) {
        if (replay > 0) {
            replayCache.add(value);
            if (replayCache.size() > replay) {
                replayCache.remove(0);
            }
        }
        for (Function1 collector : new ArrayList<>(collectors)) {
            collector.invoke(value);
        }
        return true;
    }

    public synchronized void collect(Function1 collector) {
        for (Object value : replayCache) {
            collector.invoke(value);
        }
        collectors.add(collector);
    }
}
