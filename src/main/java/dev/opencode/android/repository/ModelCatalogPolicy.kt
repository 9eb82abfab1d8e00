/*
 * Decides which models and providers the app offers, based on provider activation flags and on
 * which integrations report as connected. available and visibleProviders both build the connected
 * ID set through connectedIDs, and chooseDefault picks a starting model from a list the caller
 * supplies.
 */
package dev.opencode.android.repository

import dev.opencode.android.model.IntegrationSummary
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSource
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.ProviderSummary

object ModelCatalogPolicy {
    fun available(
        models: List<ModelSummary>,
        providers: List<ProviderSummary>,
        integrations: List<IntegrationSummary>,
    ): List<ModelSummary> {
        val connectedIds = connectedIDs(integrations)
        val integrationIds = integrations.map { it.id }.toSet()
        val providerActivation = providers.associate { it.id to it.activation }
        // Source rules run first, then any model whose own enabled flag is false is dropped
        // whatever its source.
        return models
            .filter { model ->
                when (model.source) {
                    ModelSource.FREE -> true
                    ModelSource.OPENCODE_GO -> "opencode-go" in connectedIds || providerActivation["opencode-go"] == "enabled"
                    // A provider that has an integration must be connected, and its activation
                    // flag counts only when no integration has its ID; e.g. provider "x" marked
                    // "enabled" but listed as an unconnected integration is excluded.
                    ModelSource.PROVIDER -> model.providerID in connectedIds || (model.providerID !in integrationIds && providerActivation[model.providerID] == "enabled")
                    ModelSource.CUSTOM -> providerActivation[model.providerID] == "enabled"
                }
            }.filter(ModelSummary::enabled)
    }

    fun chooseDefault(models: List<ModelSummary>, last: ModelRef?): ModelSummary? {
        // Order is the last used model if it still matches, then free models in
        // FreeModelPreference order, then the first free model; null when none of these exists.
        last?.let { ref ->
            models.firstOrNull { ModelRefCodec.matches(it, ref) }?.let { return it }
        }
        for (preferred in FreeModelPreference.preferredIds) {
            models.firstOrNull { it.isFree && it.id == preferred }?.let { return it }
        }
        return models.firstOrNull { it.isFree }
    }

    fun connectedIDs(integrations: List<IntegrationSummary>): Set<String> =
        integrations.filter { it.isConnected }.map { it.id }.toSet()

    fun visibleProviders(
        providers: List<ProviderSummary>,
        integrations: List<IntegrationSummary>,
    ): List<ProviderSummary> {
        val connected = connectedIDs(integrations)
        // "opencode" is listed even when it is neither connected nor enabled.
        return providers.filter { it.id in connected || it.activation == "enabled" || it.id == "opencode" }
    }
}
