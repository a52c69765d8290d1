/*
 * Context that may return a wrapped or substitute continuation for the one it is given.
 */
package unnamed;

public interface SuspendContext {
    SuspendContinuation interceptContinuation(SuspendContinuation continuation);
}
