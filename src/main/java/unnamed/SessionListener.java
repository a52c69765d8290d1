/*
 * Single callback that receives a long start value and a TrackArray.
 */
package unnamed;

public interface SessionListener {
    void onResult(long startUs, TrackArray tracks);
}
