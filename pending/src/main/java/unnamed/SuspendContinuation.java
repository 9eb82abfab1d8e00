/*
 * Holds the resumed value and a label, then calls startTextInputSession again, passing itself as
 * the continuation.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public Object result;
    public int label;

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so the lower label bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return TextInputSessions.startTextInputSession(null, null, this);
    }
}
