package unnamed;

public class PendingCounter {
    public int count;
    public FinishListener listener;

    public PendingCounter(int count, FinishListener listener) {
        this.count = count;
        this.listener = listener;
    }
}
