/*
 * Declares one method that returns a snapshot as an untyped Object.
 */
package unnamed;

public interface Recyclable {
    Object createSnapshot();
}
