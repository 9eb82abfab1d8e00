/*
 * A deferred Koin lookup. Each invocation asks the owner's Koin container for one instance, with
 * no qualifier and no parameters, of a type chosen by kind.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import org.koin.core.component.KoinComponent;

/** A component's lazy Koin lookups (inject()): kind picks the type fetched from the container. */
public final class ComponentLookup implements Function0<Object> {
    public final KoinComponent owner;
    public final byte kind;

    public ComponentLookup(KoinComponent owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Class type;
        // Kinds 23 and 25 both fetch SessionRepository and 27 fetches ServerEventSink. Any other
        // value, unknown ones included, falls back to AgentNotifier instead of failing.
        switch (this.kind) {
            case 23:
            case 25:
                type = SessionRepository.class;
                break;
            case 27:
                type = ServerEventSink.class;
                break;
            default:
                type = AgentNotifier.class;
                break;
        }
        return this.owner.getKoin().get(Types.typeOf(type), null, null);
    }
}
