/*
 * Continuation frame that on resume stores the result, sets the sign bit of label and re-enters
 * ScopeUtils.typeBodySmall with four nulls and itself.
 */
package unnamed;

public final class SuspendStep extends Continuation2 {
    public Object value;
    public int label;
    public Object input;
    public ContextElement session;
    public Object state;

    public SuspendStep(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return ScopeUtils.typeBodySmall(null, null, null, null, this);
    }
}
