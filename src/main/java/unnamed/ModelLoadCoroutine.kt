/*
 * Runs the key-connect step of provider setup and then moves the form to the models screen. The
 * coroutine first sets busy and clears error, notice and the no-models flag. It then connects the
 * key, refreshes the catalog, and clears and reloads the models, in that order. It leaves early if
 * the step has changed in the meantime. Failures other than cancellation reach the user through
 * setError.
 */
package unnamed

import dev.opencode.android.model.ModelSummary
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Saves the API key, refreshes the catalog, loads the provider's models and navigates to MODELS.
 * isSaving (busy) is set at the start and cleared on every exit, including cancellation.
 */
class ModelLoadCoroutine(
    private val owner: ProviderSetupViewModel,
    private val key: Integration,
    private val hasKey: ProviderSetupState,
    private val models: List<FormField>,
    private val request: SetupScreen,
) : suspend (CoroutineScope) -> Any? {

    /** The form ActionStateTask kind 21 launches it in; the continuation is the coroutine's own. */
    constructor(owner: ProviderSetupViewModel, key: Integration, hasKey: ProviderSetupState, models: List<FormField>, request: SetupScreen, continuation: Continuation<*>?) :
        this(owner, key, hasKey, models, request)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        owner.stateFlow.update {
            it.copy(busy = true, error = null, noModelsReturned = false, notice = null)
        }
        try {
            // The labelled run lets the early exits skip navigation while still reaching the busy
            // reset after the try.
            run body@{
                val isGo: Boolean
                val selected: ModelSummary?
                val map = ProviderSetupViewModel.buildOptions(models, hasKey.fieldValues)
                // A failed save propagates to the outer catch and becomes the error message.
                owner.integrations.connectKey(key.id, hasKey.apiKey, map)
                // a failed refresh is ignored
                try {
                    owner.catalog.fetchModels()
                } catch (e: CancellationException) {
                    throw e
                } catch (t: Throwable) {
                }
                // Cleared before loadModels runs for this key's id.
                owner.clearModels()
                val list = owner.loadModels(key.id)
                // If the step no longer equals request, the loaded list is dropped with no error
                // and no navigation.
                if (owner.stateFlow.value.step != request) return@body
                if (list.isEmpty()) {
                    owner.setError("The key was saved, but no models were returned. Check the key or the provider status.")
                    // Empties the entered key and raises the flag, so an empty list leaves the
                    // form on the same step with the message.
                    owner.stateFlow.update { it.copy(apiKey = "", noModelsReturned = true) }
                    return@body
                }
                // Only opencode-go gets its first model preselected; for any other id, selected
                // stays null and no selection is saved.
                isGo = key.id == "opencode-go"
                selected = if (isGo) list.firstOrNull() else null
                if (selected != null) {
                    // A failure to store the last selection is swallowed, so navigation still
                    // happens.
                    try {
                        val selection = owner.modelSelection
                        val choice = selected.ref()
                        selection.setLastSelected(choice)
                    } catch (t: Throwable) {
                    }
                }
                if (selected != null) owner.notifyChanged()
                owner.navigate(SetupScreen.MODELS, false) { it.copy(selectedProvider = key, selectedModel = selected?.ref(), providerModels = list) }
            }
        } catch (e: CancellationException) {
            // Busy is cleared here because the final update is skipped when the exception is
            // rethrown.
            owner.stateFlow.update { it.copy(busy = false) }
            throw e
        } catch (e: Throwable) {
            // If setError itself throws, busy is cleared and that newer error propagates instead.
            try {
                owner.setError(ProviderSetupViewModel.describeError(e))
            } catch (t: Throwable) {
                owner.stateFlow.update { it.copy(busy = false) }
                throw t
            }
        }
        // Reached after the normal path, after both early returns and after a handled error.
        owner.stateFlow.update { it.copy(busy = false) }
        return Unit
    }
}
