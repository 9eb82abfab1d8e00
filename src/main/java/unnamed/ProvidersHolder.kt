package unnamed

import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.providers.ProviderSource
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

/** The providers screen's state as the program starts it: loading, nothing fetched. */
fun ProvidersUiState(): ProvidersUiState = ProvidersUiState(true, 0, false, emptyList<ProviderSource>(), emptyList<ProviderSource>(), emptyList<CredentialSummary>(), null, null)

/** ProvidersUiState's copy with named values for the Kotlin callers (the Java copy takes them all and a mask). */
fun ProvidersUiState.copy(
    loading: Boolean = this.loading,
    freeCount: Int = this.freeCount,
    goConnected: Boolean = this.goConnected,
    sources: List<ProviderSource> = this.sources as List<ProviderSource>,
    customSources: List<ProviderSource> = this.customSources as List<ProviderSource>,
    credentials: List<CredentialSummary> = this.credentials as List<CredentialSummary>,
    error: String? = this.error,
    message: String? = this.message,
): ProvidersUiState = ProvidersUiState(loading, freeCount, goConnected, sources, customSources, credentials, error, message)
