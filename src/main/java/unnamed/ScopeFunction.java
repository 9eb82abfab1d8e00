package unnamed;

import kotlin.jvm.functions.Function0;

/** A later lookup in the container scope a ServiceFactory definition ran in; kind 11 gives the AgentToolRegistry (AgentBrowserService). */
public final class ScopeFunction implements Function0<Object> {
    public final DiScope scope;
    public final int kind;

    public ScopeFunction(DiScope scope, byte kind) {
        this.scope = scope;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return this.scope.get(Types.typeOf(AgentToolRegistry.class), null);
    }
}
