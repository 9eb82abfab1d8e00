/*
 * Immutable state of the Providers page: it starts loading, with zero counts, empty lists and no
 * error or message.
 */
package dev.opencode.android.providers

import dev.opencode.android.model.CredentialSummary

data class ProvidersUiState(
    val loading: Boolean = true,
    val freeCount: Int = 0,
    val goConnected: Boolean = false,
    val sources: List<ProviderSource> = emptyList(),
    val credentials: List<CredentialSummary> = emptyList(),
    val error: String? = null,
    val message: String? = null,
)
