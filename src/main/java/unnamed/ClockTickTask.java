/*
 * TimerTask that, on each run, hands itself to a DispatchRunnable of kind 6 and runs it in place.
 */
package unnamed;

import java.util.TimerTask;

public class ClockTickTask extends TimerTask {
    public ClockTimer timer;

    public ClockTickTask(ClockTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        new DispatchRunnable(this, 6).run();
    }
}
