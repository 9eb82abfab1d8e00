/*
 * Continuation that holds the suspended state of FlowOperator.collect. invokeSuspend stores the
 * resumed value in L$1, sets the sign bit of label, and calls collect again with itself as the
 * continuation.
 */
package unnamed;

public final class FlowContinuation extends ContinuationBase {
    public ResultBox L$0;
    public Object L$1;
    public int label;
    public final FlowOperator this$0;

    public FlowContinuation(FlowOperator flowOperator, ContinuationBase continuationBase) {
        super(continuationBase);
        this.this$0 = flowOperator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.L$1 = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}
