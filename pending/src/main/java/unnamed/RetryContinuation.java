/*
 * Continuation frame for RetryOperation.execute. On resume it stores the result, sets the sign bit
 * of label and calls execute again. A suspended marker is passed through as is, and any other
 * result is wrapped in a ResultBox.
 */
package unnamed;

public final class RetryContinuation extends ContinuationBase {
    public final RetryOperation owner;
    public Object result;
    public int label;

    public RetryContinuation(RetryOperation owner, ContinuationBase continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object result = this.owner.execute(null, 0, 0L, this);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : new ResultBox(result);
    }
}
