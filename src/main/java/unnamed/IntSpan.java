/*
 * Prints as first..last and drops the step. EMPTY has first 1 above last 0.
 */
package unnamed;

public class IntSpan extends SteppedIntSpan {
    public static final IntSpan EMPTY = new IntSpan(1, 0, 1);

    public IntSpan(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public String toString() {
        return first + ".." + last;
    }
}
