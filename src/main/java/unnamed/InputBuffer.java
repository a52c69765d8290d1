/*
 * Holds an int offset and an int status, both starting at 0.
 */
package unnamed;

public class InputBuffer {
    public int offset;
    public int status;
}
