/*
 * Backs a providers screen by reading integrations, providers, the freshly refreshed model catalog
 * and stored credentials, then folding them into one ProvidersUiState exposed as a read-only
 * StateFlow. load runs at construction and again after each successful disconnect. Each call
 * starts its own coroutine, so overlapping loads can finish in either order. Any exception inside
 * load clears loading and puts its message in error.
 */
package dev.opencode.android.providers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.repository.IntegrationRepository
import dev.opencode.android.repository.ModelCatalogRepository
import dev.opencode.android.repository.ProviderRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ProvidersViewModel(
    private val integrations: IntegrationRepository,
    private val providers: ProviderRepository,
    private val catalog: ModelCatalogRepository
) : ViewModel() {
    private val _state = MutableStateFlow(ProvidersUiState())
    val state: StateFlow<ProvidersUiState> = _state.asStateFlow()

    init { load() }

    fun load() {
        viewModelScope.launch {
            _state.update { it.copy(loading = true, error = null) }
            runCatching {
                val integrationList = integrations.integrations()
                val providerList = providers.providers()
                val models = catalog.refresh().models
                val credentialList = integrations.credentials()
                // The two opencode ids are left out of this list. The connection state of
                // opencode-go is reported on its own as openCodeGoConnected. The rest are sorted
                // by lowercased name.
                val sources = providerList
                    .filterNot { it.id == "opencode" || it.id == "opencode-go" }
                    .map { provider ->
                        val integration = integrationList.firstOrNull { it.id == provider.id }
                        ProviderSource(
                            id = provider.id,
                            name = provider.name,
                            enabled = integration?.isConnected() == true || provider.activation == "enabled",
                            kind = "provider"
                        )
                    }
                    .sortedBy { it.name.lowercase() }
                _state.update {
                    it.copy(
                        loading = false,
                        freeModelCount = models.count { model -> model.isFree() },
                        openCodeGoConnected = integrationList.firstOrNull { integration -> integration.id == "opencode-go" }?.isConnected() == true,
                        providers = sources,
                        credentials = credentialList
                    )
                }
            }.onFailure { error -> _state.update { it.copy(loading = false, error = error.message) } }
        }
    }

    fun disconnect(integrationID: String) {
        viewModelScope.launch {
            runCatching {
                // Removes every credential whose integrationID matches. If none match, the
                // disconnect still succeeds, so the message is shown and load reruns.
                integrations.credentials().filter { it.integrationID == integrationID }.forEach { summary ->
                    integrations.removeCredential(summary.id)
                }
                // The inner runCatching keeps a failed catalog refresh from turning the whole
                // disconnect into a failure.
                runCatching { catalog.refresh() }
            }.onSuccess { _state.update { it.copy(message = "Disconnected $integrationID") }; load() }
                .onFailure { error -> _state.update { it.copy(error = error.message) } }
        }
    }

    fun clearMessage() { _state.update { it.copy(message = null, error = null) } }
}
