/*
 * Backs the ints with one array, and size counts the slots in use.
 */
package unnamed;

import java.util.Arrays;

// A growable list of ints.
public class Pool {
    public int[] values;
    public int size;

    public Pool(int capacity) {
        values = new int[capacity];
    }

    public void add(int value) {
        if (size == values.length) {
            // Grows to 2n+1, so a zero capacity still grows: 0 becomes 1, then 3, then 7.
            values = Arrays.copyOf(values, size * 2 + 1);
        }
        values[size++] = value;
    }
}
