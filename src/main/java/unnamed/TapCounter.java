/*
 * Mutable holder for a single tap count, which starts at zero.
 */
package unnamed;

public class TapCounter {
    public int tapCount;
}
