/*
 * Continuation that exposes its SuspendContext and resumes with an untyped result.
 */
package unnamed;

public interface SuspendContinuation {
    SuspendContext getContext();

    void resumeWith(Object result);
}
