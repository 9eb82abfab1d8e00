/*
 * Calls one of two one-argument methods on the setup wizard's view model, which is bound as the
 * receiver, chosen by kind, and returns Unit.
 */
package unnamed;

import dev.opencode.android.model.CredentialSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** ContentLambda4's bound references with one argument on the setup wizard's view model: 0 removeCredential, 1 updateSearch. */
public final class ValueRef extends FunctionReferenceBase implements Function1 {
    public final byte kind;

    public ValueRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        // The receiver must be a ProviderSetupViewModel for both kinds, or this cast throws.
        ProviderSetupViewModel viewModel = (ProviderSetupViewModel) this.receiver;
        // Any nonzero kind updates the search text.
        if (this.kind == 0) {
            viewModel.removeCredential((CredentialSummary) p1);
        } else {
            viewModel.updateSearch((String) p1);
        }
        return Unit.INSTANCE;
    }
}
