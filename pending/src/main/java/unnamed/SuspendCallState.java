/*
 * Continuation state for a suspending call: invokeSuspend stores the resumed result, sets the sign
 * bit of stateFlags and re-enters MapUtils.runSuspending with this object.
 */
package unnamed;

public final class SuspendCallState extends ContinuationBase {
    public SessionHolder callerScope;
    public ValueCollector collector;
    public ValueSource flow;
    public long resultSlot;
    public Object result;
    public int stateFlags;

    public SuspendCallState(ya0 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return MapUtils.runSuspending(null, null, null, 0, this);
    }
}
