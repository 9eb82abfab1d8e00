package unnamed;

import kotlin.reflect.KClass;

import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

/** The Koin scope a definition of DefinitionFactory runs in; d hands on to org.koin.core.scope.Scope.get. */
public final class RemoteInstallClient {
    public final Scope scope;

    public RemoteInstallClient(Scope scope) {
        this.scope = scope;
    }

    public Object d(KClass type, Qualifier qualifier) {
        return this.scope.get(type, qualifier, null);
    }
}
