/*
 * Fields value, result and label carry state between calls, and t is the entry point on
 * resumption.
 */
package unnamed;

// Continuation state for SuspendOwnerB.awaitOffset.
public final class LongSuspendContinuation extends za0 {
    public long value;
    public Object result;
    public int label;
    public final SuspendOwnerB owner;

    public LongSuspendContinuation(SuspendOwnerB owner, za0 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.awaitOffset(0L, this);
    }
}
