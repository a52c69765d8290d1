/*
 * Cancel contract; the flag allows interrupting a task already running.
 */
package unnamed;

public interface CancellableTask {
    boolean cancel(boolean mayInterruptIfRunning);
}
