package unnamed;

public final class FloatContinuation extends ContinuationBase {

    public final FloatAnimation delegate;
    public Object value;
    public int flags;

    public FloatContinuation(FloatAnimation delegate, ContinuationBase callerRef) {
        super(callerRef);
        this.delegate = delegate;
    }

    @Override
    public final Object resumeWith(Object result) {
        this.value = result;

        // The top bit of flags is set and value stored before delegate.run is re-entered with this
        // object.
        this.flags |= 0x80000000;

        return this.delegate.run(this);
    }
}
