/*
 * Fetches provider and model lists from the server through OpenCodeApi and maps each response's
 * data into domain summaries. The filtering helpers call these fetches, and the class keeps no
 * lists of its own, so each helper call makes a new request.
 */
package dev.opencode.android.repository

import dev.opencode.android.api.DefaultModelResponse
import dev.opencode.android.api.ModelListResponse
import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.api.ProviderListResponse
import dev.opencode.android.api.toDomain
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.ProviderSummary

class ProviderRepository(private val api: OpenCodeApi) {
    suspend fun providers(): List<ProviderSummary> =
        api.get("/api/provider", ProviderListResponse.serializer()).data.map { it.toDomain() }

    suspend fun models(): List<ModelSummary> =
        api.get("/api/model", ModelListResponse.serializer()).data.map { it.toDomain() }

    /**
     * Fetches every model and then filters locally with an exact, case-sensitive match on
     * providerID. Returns an empty list when nothing matches.
     */
    suspend fun modelsFor(providerID: String): List<ModelSummary> =
        models().filter { it.providerID == providerID }

    /**
     * Returns null when the response's data is null. Otherwise it maps that data to a single
     * summary.
     */
    suspend fun defaultModel(): ModelSummary? =
        api.get("/api/model/default", DefaultModelResponse.serializer()).data?.toDomain()

    /**
     * Keeps every provider whose activation differs from the exact string "disabled", so any other
     * value passes the filter.
     */
    suspend fun connectedProviders(): List<ProviderSummary> =
        providers().filter { it.activation != "disabled" }
}
