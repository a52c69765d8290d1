/*
 * Runs a two-argument function with a fixed receiver in place of the parent's one-argument block,
 * which is passed as null; the parent's label steps still decide when invokeBlock runs.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public class EmptyContextCall2 extends EmptyContextCall1 {
    public final Function2 block2;
    public final Object receiver;

    public EmptyContextCall2(SuspendContinuation completion, Function2 block, Object receiver) {
        super(completion, null);
        this.block2 = block;
        this.receiver = receiver;
    }

    @Override
    public Object invokeBlock() {
        return block2.invoke(receiver, this);
    }
}
