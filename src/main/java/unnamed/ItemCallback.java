/*
 * A callback with a single close method that takes no arguments.
 */
package unnamed;

public interface ItemCallback {
    void close();
}
