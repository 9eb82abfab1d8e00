/*
 * Continuation frame for owner.execute, holding its label and last result between calls.
 */
package unnamed;

public final class SuspendContinuation3 extends ContinuationBase {
    public int label;
    public final SuspendOwner owner;
    public Object result;

    public SuspendContinuation3(SuspendOwner owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the lower bits, so label 1 becomes 0x80000001, before
        // re-entering execute with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
