/*
 * A callback with two methods: logDone, and onResult, which receives a TimelineInfo.
 */
package unnamed;

public interface GroupListener {
    void logDone();

    void onResult(TimelineInfo info);
}
