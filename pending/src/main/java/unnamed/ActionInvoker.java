/*
 * Captures eight values and, when invoked with a composer handle, forwards them all to
 * JsonSerializers.render together with that composer and a flag word derived from the stored
 * flags, then returns VoidResult.INSTANCE.
 */
package unnamed;

public final class ActionInvoker implements Lambda2 {
    public final Callable request;
    public final ModifierValue state;
    public final ScopeHolder scope;
    public final long startTime;
    public final long timeout;
    public final HandlerSpec handler;
    public final ContentBlock context;
    public final int flags;

    public ActionInvoker(Callable request, ModifierValue state, ScopeHolder scope, long startTime, long timeout, HandlerSpec handler, ContentBlock context, int flags) {
        this.request = request;
        this.state = state;
        this.scope = scope;
        this.startTime = startTime;
        this.timeout = timeout;
        this.handler = handler;
        this.context = context;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object request, Object state) {
        // The first argument must be a ComposerHandle or the cast throws ClassCastException; the
        // second argument is never read, and the stored fields, not the parameters, are what reach
        // render.
        ComposerHandle composer = (ComposerHandle) request;
        // Bit 0 is forced on before conversion whatever flags holds, so flags 4 is passed to
        // changedFlags as 5.
        int changed = SheetKt.changedFlags(this.flags | 1);
        JsonSerializers.render(this.request, this.state, this.scope, this.startTime, this.timeout, this.handler, this.context, composer, changed);
        return VoidResult.INSTANCE;
    }
}
