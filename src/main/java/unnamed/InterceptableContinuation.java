/*
 * Asks the context to intercept this continuation on the first call only, then returns that same
 * cached object on every later call.
 */
package unnamed;

public abstract class InterceptableContinuation implements SuspendContinuation {
    public SuspendContinuation intercepted;

    public SuspendContinuation intercepted() {
        if (intercepted == null) {
            intercepted = getContext().interceptContinuation(this);
        }
        return intercepted;
    }
}
