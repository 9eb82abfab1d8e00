/*
 * Continuation frame for a suspending call on SuspendHost. It keeps the resumed result and the
 * label, and invokeSuspend re-enters runSuspend with itself as the continuation.
 */
package unnamed;

public final class ContinuationWrapper extends ContinuationBase {
    public JobHandle L$0;
    public OwnerHandle L$1;
    public Object result;
    public int label;
    public final SuspendHost this$0;

    public ContinuationWrapper(SuspendHost suspendHost, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = suspendHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label follows the Kotlin coroutine convention, which tells the
        // re-entered call that it is resuming rather than starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runSuspend(null, this);
    }
}
