package unnamed;

public final class ResumeContinuation3 extends Continuation2 {
    public Object result;
    public int label;
    public Object extra;
    public final StateMachine owner;

    public ResumeContinuation3(StateMachine stateMachine, Continuation continuation) {
        super(continuation);
        this.owner = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering process, so that call is marked as a
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
