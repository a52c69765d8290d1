/*
 * Work run on each clock tick, taking no arguments.
 */
package unnamed;

public interface ClockJob {
    void onClock();
}
