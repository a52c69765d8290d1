package unnamed;

// Kind 3 runs after a release, off the calling thread, to let the freed buffers be collected.
public class Worker implements Runnable {
    public final int kind;

    public Worker(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only a request; the runtime may skip or delay the collection.
        Runtime.getRuntime().gc();
    }
}
