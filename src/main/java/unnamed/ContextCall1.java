/*
 * Overrides getContext to return the context passed in. The completion and block go on to
 * EmptyContextCall1.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class ContextCall1 extends EmptyContextCall1 {
    public final SuspendContext context;

    public ContextCall1(SuspendContinuation completion, SuspendContext context, Function1 block) {
        super(completion, block);
        this.context = context;
    }

    @Override
    public SuspendContext getContext() {
        return context;
    }
}
