/*
 * Continuation frame that, on resume, stores the result, sets the sign bit of label and re-enters
 * the delegate's invoke with null and itself.
 */
package unnamed;

public final class DelegatingContinuation extends Continuation2 {
    public Object result;
    public final CoroutineBlock delegate;
    public int label;
    public Object previous;

    public DelegatingContinuation(CoroutineBlock callable, Continuation completion) {
        super(completion);
        this.delegate = callable;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.invoke(null, this);
    }
}
