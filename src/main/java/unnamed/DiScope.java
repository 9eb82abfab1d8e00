package unnamed;

import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/** The Koin scope a definition of ServiceFactory runs in; get hands on to org.koin.core.scope.Scope.get. */
public final class DiScope {
    public final Scope scope;

    public DiScope(Scope scope) {
        this.scope = scope;
    }

    public Object get(KClass type, Qualifier qualifier) {
        return this.scope.get(type, qualifier, null);
    }
}
