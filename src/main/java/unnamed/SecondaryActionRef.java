/*
 * Calls one no-argument method of the ProviderSetupViewModel held as receiver, chosen by kind, and
 * returns Unit as a Function0 must.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * ContentLambda4's bound references without arguments on the setup wizard's view model, kind picks the method:
 * 0 openConnections, 1 and 2 skip, 3 back.
 */
public final class SecondaryActionRef extends FunctionReferenceBase implements Function0 {
    public final byte kind;

    public SecondaryActionRef(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // A receiver of any other type fails here with ClassCastException.
        ProviderSetupViewModel viewModel = (ProviderSetupViewModel) this.receiver;
        // Kinds 1 and 2 both skip; every other value except 0 falls through to back, so kind 7
        // also goes back.
        switch (this.kind) {
            case 0:
                viewModel.openConnections();
                break;
            case 1:
            case 2:
                viewModel.skip();
                break;
            default:
                viewModel.back();
                break;
        }
        return Unit.INSTANCE;
    }
}
