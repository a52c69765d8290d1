/*
 * Overrides getContext to return the context passed in. The completion, block and receiver go on
 * to EmptyContextCall2.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public class ContextCall2 extends EmptyContextCall2 {
    public final SuspendContext context;

    public ContextCall2(SuspendContinuation completion, SuspendContext context, Function2 block, Object receiver) {
        super(completion, block, receiver);
        this.context = context;
    }

    @Override
    public SuspendContext getContext() {
        return context;
    }
}
