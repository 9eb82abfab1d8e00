package unnamed

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.providers.ProviderSource
import kotlinx.coroutines.CancellationException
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
    private val models: ModelProviderRepository,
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
        state.update { it.copy(loading = true, error = null) }
        try {
            val providers = integrations.listIntegrations()
            val configs = models.fetchProviders()
            val modelList = models.fetchModels()
            val authEntries = integrations.listCredentials()
            val providersById = providers.associateBy { it.id }
            // Both opencode ids are hidden from the rows; "opencode-go" is still read for
            // goConnected below.
            val visible = configs.filter { it.id != "opencode" && it.id != "opencode-go" }
            // Custom providers are standalone OpenAI-compatible entries.
            val (custom, standard) = visible.partition { config ->
                config.integrationID == null && config.packageName?.contains("openai-compatible") == true
            }
            val rows = standard.map { config ->
                val id = config.integrationID ?: config.id
                val provider = providersById[id]
                // A row is connected when its integration has a connection or its config is enabled.
                ProviderSource(id, provider?.name ?: config.name, provider?.connections?.isNotEmpty() == true || config.activation == "enabled", "provider")
            }.sortedBy { it.name.lowercase() }
            val customRows = custom.map { config ->
                ProviderSource(config.id, config.name, config.activation != "disabled", "custom")
            }.sortedBy { it.name.lowercase() }
            state.update { current ->
                val goProvider = providersById["opencode-go"]
                current.copy(
                    loading = false,
                    freeCount = modelList.count { it.isFree },
                    goConnected = goProvider != null && goProvider.connections.isNotEmpty(),
                    sources = rows,
                    customSources = customRows,
                    credentials = authEntries,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.update { it.copy(loading = false, error = e.message ?: "Could not load providers.") }
        }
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
