package unnamed

import dev.opencode.android.providers.ProvidersUiState
import kotlinx.coroutines.flow.MutableStateFlow

/** What the provider disconnect (ProviderRefreshCoroutine) uses of the providers screen's view model. */
interface ProvidersHolder {
    val state: MutableStateFlow<ProvidersUiState>
    val integrations: IntegrationApi
    val repository: ProviderCatalog

    /** Loads the providers list again. */
    suspend fun refresh()
}

/** The server config and the model catalog cache, which a disconnect reloads and clears. */
interface ProviderCatalog {
    suspend fun fetchConfig()

    fun clearCache()
}
