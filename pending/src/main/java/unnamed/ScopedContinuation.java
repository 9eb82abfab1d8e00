/*
 * A continuation frame for ScopeOwner.run. On resume it stores the incoming result, sets the
 * label's top bit, and calls run again with itself so the owner can carry on from the saved label.
 */
package unnamed;

public final class ScopedContinuation extends Continuation2 {
    public final ScopeOwner owner;
    public ScopeOwner receiver;
    public Policy policy;
    public Object result;
    public int label;

    public ScopedContinuation(ScopeOwner owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the frame as resumed, and the lower bits of label stay
        // intact.
        this.label |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}
