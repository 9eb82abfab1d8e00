/*
 * Resumes a suspended emit on collector: invokeSuspend stores the result, ors the sign bit into
 * label, and re-enters emit with a null value and this continuation.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
    public final DataStoreHolder collector;
    public Object result;
    public int label;

    public ResumeContinuation2(DataStoreHolder dataStoreHolder, ContinuationBase completion) {
        super(completion);
        this.collector = dataStoreHolder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
