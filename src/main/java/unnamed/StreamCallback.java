/*
 * Single factory method that returns an untyped source factory object.
 */
package unnamed;

public interface StreamCallback {
    Object createSourceFactory();
}
