package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dev.opencode.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The setup sheet's actions: kind 0 is its back gesture (a step back, or closing the sheet from the first step),
 * kind 1 opens the sheet at its first step (the settings screen's provider setup).
 */
public final class SetupStepAction implements Function0 {
    public final ProviderSetupViewModel viewModel;
    public final State state;
    public final byte kind;

    public SetupStepAction(ProviderSetupViewModel viewModel, State state, byte kind) {
        this.viewModel = viewModel;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            this.viewModel.back();
        } else {
            MainActivity.applySetupStep(this.viewModel, (MutableState) this.state, SetupStepWelcome.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
