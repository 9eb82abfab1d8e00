/*
 * Holds the models and providers the app knows about, together with the IDs of connected
 * integrations and of all integrations, and exposes views of the models filtered by source.
 */
package dev.opencode.android.repository

import dev.opencode.android.model.ModelSource
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.ProviderSummary

data class ModelCatalog(
    val models: List<ModelSummary>,
    val providers: List<ProviderSummary>,
    val connectedIntegrationIDs: Set<String>,
    val allIntegrationIDs: Set<String>,
) {
    /**
     * Recomputed by a full filter on every access, keeping the order of models.
     */
    val freeModels: List<ModelSummary>
        get() = models.filter { it.source == ModelSource.FREE }

    val goModels: List<ModelSummary>
        get() = models.filter { it.source == ModelSource.OPENCODE_GO }
}
