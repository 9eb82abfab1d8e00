/*
 * Holds the Models screen's state and fills it from ChatRepository.fetchModels. A load starts in
 * init and again on every load call. Each run sets loading and clears the error, then stores
 * either the fetched models or a described error.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.repository.ChatRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the Models screen shows: the usable models of the connected providers. */
data class ModelListState(
    @JvmField val loading: Boolean = true,
    @JvmField val models: List<ModelSummary> = emptyList(),
    @JvmField val error: String? = null,
)

/** The Models screen (ScreenContentLambda's default destination): loads the model catalog. */
class ModelListViewModel(private val catalog: ChatRepository) : ViewModel() {
    private val mutableState = MutableStateFlow(ModelListState())
    /**
     * Read-only view of mutableState for the screen to collect.
     */
    @JvmField val state: StateFlow<ModelListState> = mutableState

    init {
        load()
    }

    /**
     * Each call launches its own coroutine. Calls that overlap all run, and whichever finishes
     * last writes the final state.
     */
    fun load() {
        viewModelScope.launch {
            // Only loading and error are reset, so the previous models stay visible while the
            // reload runs.
            mutableState.update { it.copy(loading = true, error = null) }
            try {
                val models = catalog.fetchModels().models
                mutableState.update { it.copy(loading = false, models = models) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Any other failure keeps the previous models and shows the text
                // ProviderSetupViewModel.describeError gives for the throwable.
                mutableState.update { it.copy(loading = false, error = ProviderSetupViewModel.describeError(e)) }
            }
        }
    }
}
