/*
 * Iterates from first towards last by step, going downwards when step is negative. The iterator
 * stops when a value equals the snapped last rather than checking a bound, so it never steps
 * beyond it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

// An arithmetic progression; last is moved onto the step grid that starts at first.
public class SteppedIntSpan implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public SteppedIntSpan(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // Negating MIN_VALUE overflows back to MIN_VALUE, which would break lastElement's use of
        // -step.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = first;
        this.last = lastElement(first, last, step);
        this.step = step;
    }

    /**
     * The result lies in [0, b) for positive b; for example, mod(-3, 5) is 2.
     */
    public static int mod(int a, int b) {
        int m = a % b;
        return m >= 0 ? m : m + b;
    }

    public static int lastElement(int start, int end, int step) {
        if (step > 0) {
            // For example, first 0, end 10, step 3: mod(10,3)=1 and mod(0,3)=0, so last is 9. A
            // start at or above end returns end, so a start above end leaves the span empty.
            return start >= end ? end : end - mod(mod(end, step) - mod(start, step), step);
        }
        // For example, 10 down to 1 with step -4: mod(10,4)=2 and mod(1,4)=1, so last is 2.
        return start <= end ? end : end + mod(mod(start, -step) - mod(end, -step), -step);
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            boolean hasNext = !isEmpty();
            int next = first;

            @Override
            public boolean hasNext() {
                return hasNext;
            }

            @Override
            public Integer next() {
                if (!hasNext) {
                    throw new NoSuchElementException();
                }
                int value = next;
                if (value == last) {
                    hasNext = false;
                } else {
                    next += step;
                }
                return value;
            }
        };
    }

    @Override
    public String toString() {
        return step > 0 ? first + ".." + last + " step " + step : first + " downTo " + last + " step " + -step;
    }
}
