package unnamed

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update

/**
 * After MainActivity.applySetupStep opened the setup sheet at a step: waits for the provider list, then selects what
 * the step names (OpenCode Go and its first model, or the provider of SetupStepError). This is ContinuationTask kind 1,
 * which R8 merged into that class; it stands here until ContinuationTask builds.
 */
class SetupStepSelection(
    private val loading: Job,
    private val step: SetupStep,
    private val viewModel: ProviderSetupViewModel,
    completion: Any?,
    private val kind: Byte,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(param: Any?): Any? {
        val state = viewModel.uiState
        loading.join()
        if (step == SetupStepGo) {
            val provider = state.value.providers.firstOrNull { it.id == "opencode-go" }
            // The selection is overwritten even when the provider is missing, which clears any earlier choice.
            state.update { it.copy(selectedProvider = provider, selectedModel = viewModel.defaultModelOf(provider)) }
            // The error is shown only when no load error is already set, so a load failure isn't replaced.
            if (viewModel.defaultModelOf(provider) == null && state.value.error == null) {
                viewModel.showError("OpenCode Go is not available in this runtime.")
            }
        } else if (step is SetupStepError) {
            val provider = state.value.providers.firstOrNull { it.id == step.providerId }
            if (provider == null) {
                if (state.value.error == null) {
                    viewModel.showError("This provider is not available in this runtime.")
                }
            } else {
                viewModel.selectProvider(provider, false)
            }
        }
        return Unit
    }
}
