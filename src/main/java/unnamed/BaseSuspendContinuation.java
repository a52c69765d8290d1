/*
 * A continuation whose steps run in invokeSuspend; resumeWith runs one step and passes its outcome
 * on to the completion unless the body reported SUSPENDED. The context is always the completion's.
 * Both create overloads throw unless a subclass overrides them.
 */
package unnamed;

public abstract class BaseSuspendContinuation extends InterceptableContinuation {
    // Returned by invokeSuspend when the body has suspended and will resume later.
    public static final Object SUSPENDED = new Object();

    public final SuspendContinuation completion;

    public BaseSuspendContinuation(SuspendContinuation completion) {
        this.completion = completion;
    }

    public SuspendContinuation create(SuspendContinuation completion) {
        throw new UnsupportedOperationException("create(Continuation) has not been overridden");
    }

    public SuspendContinuation create(Object value, SuspendContinuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public abstract Object invokeSuspend(Object result);

    @Override
    public SuspendContext getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // The incoming result goes straight to invokeSuspend; e.g. if that returns 5,
        // completion.resumeWith(5) follows, while SUSPENDED leaves the completion waiting for a
        // later resumeWith.
        Object outcome = invokeSuspend(result);
        if (outcome != SUSPENDED) {
            completion.resumeWith(outcome);
        }
    }
}
