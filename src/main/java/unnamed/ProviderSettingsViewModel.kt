package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The Providers settings: the providers with their connection state, the stored credentials, disconnect
 * (ProviderRefreshCoroutine) and clearing the model catalog cache (SessionSettingsContent).
 */
class ProviderSettingsViewModel(
    private val context: Context,
    override val integrations: IntegrationApi,
    @JvmField val models: ModelProviderRepository,
) : ViewModel(), ProvidersHolder {
    override val state = MutableStateFlow(ProvidersUiState())
    @JvmField val providers: StateFlow<ProvidersUiState> = state

    /** The server's provider list reloads; the catalog cache is the one the chats read ("model_catalog_cache"). */
    override val repository = object : ProviderCatalog {
        override suspend fun fetchConfig() {
            models.fetchProviders()
        }

        override fun clearCache() {
            context.getSharedPreferences("model_catalog_cache", Context.MODE_PRIVATE).edit().clear().apply()
        }
    }

    fun load() {
        viewModelScope.launch { refresh() }
    }

    /** Loads the provider rows (CoroutineTask kind 9). */
    override suspend fun refresh() {
        CoroutineTask(this, 9.toByte())(null)
    }

    /** Removes the keys this app stored for the provider, then reloads. */
    fun disconnect(providerId: String) {
        viewModelScope.launch { ProviderRefreshCoroutine(providerId, this@ProviderSettingsViewModel)() }
    }

    fun clearCache() {
        repository.clearCache()
        load()
    }

    fun clearMessage() = state.update { it.copy(message = null, error = null) }
}
