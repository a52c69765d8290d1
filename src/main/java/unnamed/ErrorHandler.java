/*
 * Always throws an IllegalStateException that names the unexpected observer it was given.
 */
package unnamed;

public final class ErrorHandler {
    public static void handle(Object unexpected) {
        throw new IllegalStateException("Unexpected lifecycle observer: " + unexpected);
    }
}
