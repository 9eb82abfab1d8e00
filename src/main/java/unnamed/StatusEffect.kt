package unnamed

import androidx.compose.runtime.MutableState
import dev.opencode.android.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * ServerScreenContent's effect keyed by the setup sheet's visibility and the server's readiness: once the server
 * runs, the providers are loaded, and the sheet opens at its first step when no provider is set up yet.
 */
class StatusEffect(
    private val serverReady: Boolean,
    private val viewModel: ProviderSetupViewModel,
    private val visible: MutableState<Boolean>,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!serverReady || visible.value) return
        viewModel.loadProviders().join()
        val state = viewModel.uiState.value
        if (!state.configured && !state.loadFailed && !state.skipped) {
            MainActivity.applySetupStep(viewModel, visible, SetupStepWelcome)
        }
    }
}
