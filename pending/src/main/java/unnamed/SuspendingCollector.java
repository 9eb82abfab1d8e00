package unnamed;

public final class SuspendingCollector extends BaseContinuation {
    public final ComposableFunction3 owner;

    public SuspendingCollector(ComposableFunction3 composableFunction3, ScopeContext scopeContext,
                              ContextElement contextElement, int i, Dispatcher dispatcher) {
        super(scopeContext, contextElement, i, dispatcher);
        this.owner = composableFunction3;
    }

    @Override
    public final ContinuationState create(ContextElement contextElement, int i, Dispatcher dispatcher) {
        return new SuspendingCollector(this.owner, this.index, contextElement, i, dispatcher);
    }

    @Override
    public final Object collectTo(CoroutineScope2 coroutineScope2, Continuation continuation) {
        Object styleMuted = ScopeUtils.styleMuted(new ScopeBody(this, coroutineScope2, null), continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends too; any other outcome
        // counts as finished and yields Unit.
        return styleMuted == CoroutineSingletons.COROUTINE_SUSPENDED ? styleMuted : Unit.INSTANCE;
    }
}
