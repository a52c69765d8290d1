/*
 * Argument check that throws IllegalArgumentException for a null or zero-length string.
 */
package unnamed;

public abstract class Checks {
    public static void requireNotEmpty(String s) {
        if (s == null || s.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }
}
