/*
 * Acts as a scroll handler: consumeDelta forwards each delta to the scope function, and perform
 * runs work inside a suspend block bound to this controller. Each instance creates its own mutator
 * lock and scope callback. It also creates three boolean state values, all starting false.
 * isInProgress reads one of them.
 */
package unnamed;

public final class SessionController implements ScrollHandler {
    public final UnaryFunction scope;
    public final ScopeCallback callback;
    public final MutatorLock lock;
    public final MutableValue inProgress;
    public final MutableValue cancelled;
    public final MutableValue pending;

    public SessionController(final UnaryFunction scope) {
        this.scope = scope;
        this.callback = new ScopeCallback(this);
        lock = new MutatorLock();
        inProgress = TextBoundaryFinder.stateOf(false);
        cancelled = TextBoundaryFinder.stateOf(false);
        pending = TextBoundaryFinder.stateOf(false);
    }

    @Override
    public final boolean isInProgress() {
        return (Boolean) inProgress.getValue();
    }

    @Override
    public final Object perform(final MutationPriority prepare, final BinaryFunction work, final Continuation2 cont) {
        // If the block suspends, the marker is passed back unchanged so that the caller suspends
        // too. Otherwise the unit result signals that the work has finished.
        Object result = ScopeUtils.styleMuted(new SuspendBlock(this, prepare, work, null, (byte) 20), cont);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public final float consumeDelta(float sp) {
        // The delta is boxed before it is passed to the scope function, which must return a
        // Number. That Number's float value is reported as the amount consumed.
        return ((Number) scope.apply(sp)).floatValue();
    }
}
