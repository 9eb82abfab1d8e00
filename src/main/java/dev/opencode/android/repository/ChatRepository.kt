package dev.opencode.android.repository

import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary

/**
 * The model catalog the chats and the sessions list pick their models from; the program's name for the
 * catalog repository, which keeps the catalog cache ("model_catalog_cache") and the last chosen model.
 */
class ChatRepository(private val catalog: ModelCatalogRepository) {
    /** The usable models and providers, from the server or else from the cache. */
    suspend fun fetchModels(): ModelCatalog = catalog.refresh()

    suspend fun loadModelOptions(): Result<List<ModelSummary>> = runCatching { catalog.availableModels() }

    /** The selected model while it is listed, else the last chosen one (the default of new chats), else the preferred free model. */
    suspend fun pickModel(models: List<ModelSummary>, selected: ModelRef?): ModelSummary? =
        selected?.let { ref -> models.firstOrNull { ModelRefCodec.matches(it, ref) } } ?: catalog.chooseDefault(models, catalog.lastSelected())

    /** The models of the last catalog kept on the device (no request). */
    fun cachedModels(): List<ModelSummary> = catalog.cachedModels()

    /** The model new chats start with; remembered as the last selection. */
    suspend fun fetchDefaultModel(): ModelSummary? = catalog.resolveDefault()
}
