/*
 * Formats a size as its decimal string; a null size gives "null".
 */
package unnamed;

public class SizeSetting {
    public static String format(Integer size) {
        return String.valueOf(size);
    }
}
