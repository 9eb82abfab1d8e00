/*
 * Wraps an upstream flow and collects it through a DistinctCollector. The collector shares a
 * buffer that starts at the UNSET sentinel, so no previous value is recorded when collection
 * begins.
 */
package unnamed;

public final class DistinctFlow implements ScopeContext {
    public final ScopeContext $this_unsafeFlow;

    public DistinctFlow(ScopeContext scopeContext) {
        this.$this_unsafeFlow = scopeContext;
    }

    @Override
    public final Object collect(CoroutineScope2 coroutineScope2, Continuation continuation) {
        ArtifactBuffer artifactBuffer = new ArtifactBuffer();
        artifactBuffer.element = Sentinels.UNSET;
        DistinctCollector distinctCollector = new DistinctCollector(this, artifactBuffer, coroutineScope2);
        Object collect = this.$this_unsafeFlow.collect(distinctCollector, continuation);
        // Passes the suspension marker through when upstream suspends; otherwise returns Unit.
        return collect == CoroutineSingletons2.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
