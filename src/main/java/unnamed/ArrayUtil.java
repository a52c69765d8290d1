/*
 * Wraps Arrays.asList, so the list is fixed-size and writes through to the array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public abstract class ArrayUtil {
    public static List asList(Object[] array) {
        return Arrays.asList(array);
    }
}
