/*
 * A singleton context whose interceptContinuation hands back the same continuation unchanged.
 */
package unnamed;

public final class EmptySuspendContext implements SuspendContext {
    public static final EmptySuspendContext INSTANCE = new EmptySuspendContext();

    @Override
    public SuspendContinuation interceptContinuation(SuspendContinuation continuation) {
        return continuation;
    }
}
