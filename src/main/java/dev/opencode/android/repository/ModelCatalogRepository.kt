/*
 * Builds a model catalog from the provider and integration repositories and stores the last
 * successful catalog as JSON in shared preferences, so a failed load can still return a result.
 * Every public suspend method goes through refresh, and each successful refresh overwrites the
 * cache. resolveDefault and fallbackAfterUnavailable pick a model through ModelCatalogPolicy and
 * record it in the selection repository. Only some model fields are cached, so a catalog read back
 * from the cache has placeholder values in the other fields.
 */
package dev.opencode.android.repository

import android.content.Context

import dev.opencode.android.model.IntegrationSummary
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSource
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.ProviderSummary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

class ModelCatalogRepository @JvmOverloads constructor(
    context: Context,
    private val providers: ProviderRepository,
    private val integrations: IntegrationRepository,
    private val selection: ModelSelectionRepository,
    private val json: Json = Json { ignoreUnknownKeys = true },
) {
    // One preference file holds a single key, KEY_CACHE, with the whole serialized catalog.
    private val prefs = context.getSharedPreferences("model_catalog_cache", Context.MODE_PRIVATE)

    // Falls back to the last cached catalog when loading fails; rethrows if nothing is cached.
    suspend fun refresh(): ModelCatalog = withContext(Dispatchers.IO) {
        try {
            val providerList = providers.providers()
            val models = providers.models()
            // The cache write happens inside the try block, so if writing fails, the catch block
            // also runs and returns the older cached copy if there is one.
            classify(models, providerList, integrations.integrations()).also(::cache)
        } catch (e: Throwable) {
            // Returns null from cached() when nothing is stored or the stored data cannot be
            // decoded, so the original load error is rethrown.
            cached() ?: throw e
        }
    }

    // Each call does a full reload; use cachedModels to read without loading.
    suspend fun availableModels(): List<ModelSummary> = refresh().models

    suspend fun resolveDefault(): ModelSummary? {
        val catalog = refresh()
        val last = selection.lastSelectedNow()
        // Writes the selection only when nothing was stored before or the chosen model does not
        // match the stored one.
        return chooseDefault(catalog.models, last)?.also { selected ->
            if (last == null || !ModelRefCodec.matches(selected, last)) selection.setLastSelected(selected.ref())
        }
    }

    /** The model chosen last (the default of new chats). */
    suspend fun lastSelected(): ModelRef? = selection.lastSelectedNow()

    // Returns null in two cases: the ref is still in the refreshed catalog, or no fallback model
    // can be chosen.
    suspend fun fallbackAfterUnavailable(ref: ModelRef): ModelSummary? {
        val catalog = refresh()
        if (catalog.models.any { ModelRefCodec.matches(it, ref) }) return null
        val fallback = chooseDefault(catalog.models, null) ?: return null
        selection.setLastSelected(fallback.ref())
        return fallback
    }

    fun chooseDefault(models: List<ModelSummary>, last: ModelRef?): ModelSummary? =
        ModelCatalogPolicy.chooseDefault(models, last)

    // Checks only the list it is given and does not refresh.
    fun isAvailable(ref: ModelRef, models: List<ModelSummary>): Boolean = models.any { ModelRefCodec.matches(it, ref) }

    private fun classify(models: List<ModelSummary>, providers: List<ProviderSummary>, integrations: List<IntegrationSummary>): ModelCatalog =
        ModelCatalog(
            models = ModelCatalogPolicy.available(models, providers, integrations),
            providers = ModelCatalogPolicy.visibleProviders(providers, integrations),
            connectedIntegrationIDs = ModelCatalogPolicy.connectedIDs(integrations),
            allIntegrationIDs = integrations.map { it.id }.toSet(),
        )

    private fun cache(catalog: ModelCatalog) {
        // The source is stored as its enum name, and the provider's fourth field is not saved.
        val cached = CachedCatalog(
            ArrayList(catalog.models.map { CachedModel(it.id, it.providerID, it.name, it.source.name, it.contextLimit, it.outputLimit, it.costInput, it.costOutput) }),
            ArrayList(catalog.providers.map { CachedProvider(it.id, it.name, it.activation) }),
            catalog.connectedIntegrationIDs.toList(),
            catalog.allIntegrationIDs.toList(),
        )
        prefs.edit().putString(KEY_CACHE, json.encodeToString(CachedCatalog.serializer(), cached)).apply()
    }

    // Never loads from the network; returns an empty list when no cache exists or it cannot be
    // decoded.
    fun cachedModels(): List<ModelSummary> = cached()?.models ?: emptyList()

    private fun cached(): ModelCatalog? {
        val raw = prefs.getString(KEY_CACHE, null) ?: return null
        return runCatching {
            val cached = json.decodeFromString(CachedCatalog.serializer(), raw)
            ModelCatalog(
                models = cached.models.map {
                    // Values that are not cached are filled with fixed constants; a source name
                    // that no longer exists in the enum becomes PROVIDER.
                    ModelSummary(
                        it.id,
                        it.providerId,
                        it.name,
                        true,
                        "cached",
                        null,
                        it.contextLimit,
                        it.outputLimit,
                        runCatching { ModelSource.valueOf(it.source) }.getOrDefault(ModelSource.PROVIDER),
                        it.costInput,
                        it.costOutput,
                    )
                },
                providers = cached.providers.map { ProviderSummary(it.id, it.name, it.activation, null) },
                connectedIntegrationIDs = cached.connected.toSet(),
                allIntegrationIDs = cached.allIntegrations.toSet(),
            )
        }.getOrNull()
    }

    private companion object {
        const val KEY_CACHE = "catalog_json"
    }
}
