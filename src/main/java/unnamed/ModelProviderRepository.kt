/*
 * Fetches model and provider lists from the API at /api/model and /api/provider and maps each item
 * into a summary object. fetchModels reads limits and costs from JSON fields and classifies each
 * model's source, then filters the mapped list. fetchProviders copies provider fields unchanged.
 */
package unnamed

import dev.opencode.android.api.JsonSessionMapper
import dev.opencode.android.api.ModelListResponse
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.ProviderListResponse
import dev.opencode.android.api.get
import dev.opencode.android.model.ModelSource
import dev.opencode.android.model.ModelSummary

class ModelProviderRepository(val api: OpenCodeApiClient) {

    suspend fun fetchModels(): List<ModelSummary> {
        return api.get("/api/model", ModelListResponse.serializer())
            .data
            .map { dto ->
                val lim = dto.limit
                // Only the first cost entry feeds costInput and costOutput, while the source check
                // below reads every entry.
                val firstCost = dto.cost.firstOrNull()
                ModelSummary(
                    id = dto.id,
                    providerID = dto.providerID,
                    modelID = dto.modelID,
                    name = dto.name,
                    status = dto.status,
                    apiId = dto.canonical,
                    contextLimit = lim?.let { JsonSessionMapper.getInt("context", it) },
                    outputLimit = lim?.let { JsonSessionMapper.getInt("output", it) },
                    source = when {
                        // A model is FREE only under provider opencode with at least one cost
                        // entry and every entry's input cost exactly 0.0. An empty cost list falls
                        // through to PROVIDER; the isNotEmpty check matters because all() on an
                        // empty list is true.
                        dto.providerID == "opencode"
                            && dto.cost.isNotEmpty()
                            && dto.cost.all { JsonSessionMapper.getDouble("input", it) == 0.0 } -> ModelSource.FREE
                        dto.providerID == "opencode-go" -> ModelSource.OPENCODE_GO
                        else -> ModelSource.PROVIDER
                    },
                    costInput = firstCost?.let { JsonSessionMapper.getDouble("input", it) },
                    costOutput = firstCost?.let { JsonSessionMapper.getDouble("output", it) },
                )
            }
            // Drop deprecated entries and keep one per (provider, id) pair.
            .filterNot { it.status.orEmpty().contains("deprecated", ignoreCase = true) }
            .distinctBy { it.providerID to it.id }
    }

    /**
     * Each provider maps one-to-one, in response order, with no filtering.
     */
    suspend fun fetchProviders(): List<ProviderSummary> {
        return api.get("/api/provider", ProviderListResponse.serializer()).data.map {
            ProviderSummary(
                it.id,
                it.name,
                it.activation,
                it.packageName,
                it.integrationID,
            )
        }
    }
}
