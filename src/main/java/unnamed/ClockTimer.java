package unnamed;

import java.util.Date;
import java.util.Timer;

public class ClockTimer {
    public Date date = new Date();
    public ClockJob job;
    public Timer timer;

    public ClockTimer(ClockJob job) {
        this.job = job;
    }

    // Ticks once a second on the timer thread; DispatchRunnable 6 does the work of each tick.
    public void start() {
        // Stops any running timer first, so a second start never leaves two running.
        stop();
        timer = new Timer();
        // A delay of 0 fires the first tick at once. Fixed-delay scheduling means a slow tick
        // pushes later ones back.
        timer.schedule(new ClockTickTask(this), 0, 1000);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
