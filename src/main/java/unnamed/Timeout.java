/*
 * A StateHolder carrying one mutable long value, set at construction.
 */
package unnamed;

public class Timeout extends StateHolder {
    public long value;

    public Timeout(long value) {
        this.value = value;
    }
}
