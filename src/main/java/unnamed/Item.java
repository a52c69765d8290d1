package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

// One registered callback: uri is the activity it listens to, holder the last info delivered.
public class Item {
    public final Object uri;
    public final Executor task;
    public final Consumer<LayoutInfo> consumer;
    /**
     * Null until the first info is delivered.
     */
    public LayoutInfo holder;

    public Item(Object uri, Executor task, Consumer<LayoutInfo> consumer) {
        this.uri = uri;
        this.task = task;
        this.consumer = consumer;
    }
}
