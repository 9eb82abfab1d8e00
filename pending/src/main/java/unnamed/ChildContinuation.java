package unnamed;

public class ChildContinuation extends CoroutineImpl implements CallerFrame {
    public final Continuation completion;

    public ChildContinuation(Continuation wrappedCompletion, ContextElement context) {
        super(context, true);
        this.completion = wrappedCompletion;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        // The caller-frame chain ends here with null whenever the completion is not a CallerFrame.
        return completion instanceof CallerFrame ? (CallerFrame) completion : null;
    }

    public void onCancelled() {
    }

    @Override
    public void resumeWith(Object result) {
        Continuation completion = ContinuationUtils.intercepted(this.completion);
        MutableStateFlowFactory.resumeCancellable(completion, ImageScales.recover(result));
    }

    @Override
    public void resume(Object value) {
        completion.complete(ImageScales.recover(value));
    }
}
