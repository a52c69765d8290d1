package unnamed;

public class ListenerTask implements Runnable {
    public final Item item;
    public final LayoutInfo info;
    public final int kind;

    public ListenerTask(Item item, LayoutInfo info, int kind) {
        this.item = item;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        item.consumer.accept(info);
    }
}
