package unnamed;

import kotlin.jvm.functions.Function1;

// Runs a plain Function1 as a coroutine body: the first resume calls it, the second passes the result on.
public class EmptyContextCall1 extends BaseSuspendContinuation {
    public final Function1 block;
    public int label;

    public EmptyContextCall1(SuspendContinuation completion, Function1 block) {
        super(completion);
        this.block = block;
    }

    public Object invokeBlock() {
        // Passes this as the continuation, so a suspending block resumes here.
        return block.invoke(this);
    }

    @Override
    public Object invokeSuspend(Object result) {
        // Label 0 runs the block once, label 1 returns the value it resumed with, and any further
        // resume throws.
        switch (label) {
            case 0:
                label = 1;
                return invokeBlock();
            case 1:
                label = 2;
                return result;
            default:
                throw new IllegalStateException("This coroutine had already completed");
        }
    }
}
