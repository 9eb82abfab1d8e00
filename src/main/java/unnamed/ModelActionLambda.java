package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The setup wizard's retry: kind 3 loads the providers again (the action ContentLambda4 hands the wizard after removeCredential). */
public final class ModelActionLambda implements Function0 {
    public final ProviderSetupViewModel viewModel;
    public final byte kind;

    public ModelActionLambda(ProviderSetupViewModel viewModel, byte kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.viewModel.loadProviders();
        return Unit.INSTANCE;
    }
}
