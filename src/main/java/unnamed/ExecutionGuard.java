/*
 * Queues wrapped tasks and hands them to the executor one at a time; active marks the task in
 * flight, and onFinished polls the next one and starts it.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

// Runs tasks one after another on the given executor.
public class ExecutionGuard implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    public final Executor executor;
    public Runnable active;

    public ExecutionGuard(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable runnable) {
        tasks.add(new SwitchRunnable(this, runnable, 1));
        // A task starts at once only when none is in flight; otherwise it waits in the queue until
        // onFinished runs again.
        if (active == null) {
            onFinished();
        }
    }

    public synchronized void onFinished() {
        // An empty queue leaves active null, so the next execute call starts its task immediately.
        active = tasks.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
