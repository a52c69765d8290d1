/*
 * One-shot completion flag: complete or fail mark it done and notify on lock, and await blocks
 * until then or until the timeout.
 */
package unnamed;

public class CountdownTask {
    public final Object lock = new Object();
    public int remaining;
    public boolean completed;
    public Exception failure;

    public CountdownTask(int remaining) {
        this.remaining = remaining;
    }

    public void complete() {
        completed = true;
        lock.notifyAll();
    }

    public void fail(IllegalStateException e) {
        failure = e;
        complete();
    }

    public boolean await(long timeoutMs) throws InterruptedException {
        synchronized (lock) {
            long end = System.currentTimeMillis() + timeoutMs;
            // completed is rechecked after every wake-up, and each wait covers only the time left,
            // so a spurious wake-up does not end the wait early.
            while (!completed && System.currentTimeMillis() < end) {
                // Math.max keeps each wait at 1 ms or more, because wait(0) would block with no
                // limit.
                lock.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            // A task ended by fail returns false even though it completed.
            return completed && failure == null;
        }
    }
}
