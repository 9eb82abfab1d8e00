/*
 * Binds a setup view model so a two-argument call updates one form field with a key and value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** ContentLambda4's bound reference with two arguments: kind 13, the setup wizard's updateFormField(key, value). */
public final class BiArgumentRef extends FunctionReferenceBase implements Function2 {
    public final byte kind;

    public BiArgumentRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((ProviderSetupViewModel) this.receiver).updateFormField((String) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
