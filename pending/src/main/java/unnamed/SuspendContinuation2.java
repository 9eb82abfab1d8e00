/*
 * Each call to t stores its argument in result, sets the sign bit of label while keeping its other
 * bits, and re-enters owner.resume(null, null, this), returning whatever that call returns.
 */
package unnamed;

public final class SuspendContinuation2 extends za0 {
    public Object result;
    public int label;
    public final SuspendFunctionOwner owner;

    public SuspendContinuation2(SuspendFunctionOwner owner, za0 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override // unnamed.za0
    public final Object t(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.resume(null, null, this);
    }
}
