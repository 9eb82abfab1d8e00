package unnamed;

import androidx.compose.runtime.MutableState;

import dev.opencode.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Opens the setup sheet at one step (MainActivity.applySetupStep); the main screen's provider shortcuts call it. */
public final class SetupFinishAction implements Function1 {
    public final ProviderSetupViewModel viewModel;
    public final MutableState visible;

    public SetupFinishAction(ProviderSetupViewModel viewModel, MutableState visible) {
        this.viewModel = viewModel;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object step) {
        MainActivity.applySetupStep(this.viewModel, this.visible, (SetupStep) step);
        return Unit.INSTANCE;
    }
}
