/*
 * Kind 1 casts job to ClockJob and calls onClock; every other kind makes run do nothing.
 */
package unnamed;

public final class JobRunnable implements Runnable {
    public final Object job;
    public final int kind;

    public JobRunnable(Object job, int kind) {
        this.job = job;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((ClockJob) job).onClock();
                return;
        }
    }
}
