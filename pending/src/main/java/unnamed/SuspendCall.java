/*
 * A continuation frame for CallSource.call. Resuming stores the result, sets the top bit of label,
 * and calls call again with a null first argument and this frame.
 */
package unnamed;

public final class SuspendCall extends Continuation2 {

    public final CallSource owner;
    public EventCallback callback;
    public Object result;
    public int label;

    public SuspendCall(CallSource owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.call(null, this);
    }
}
