/*
 * Holds the sixteen lowercase hexadecimal digit characters, indexed by digit value.
 */
package unnamed;

public class StringUtils {
    public static final char[] chars = "0123456789abcdef".toCharArray();
}
