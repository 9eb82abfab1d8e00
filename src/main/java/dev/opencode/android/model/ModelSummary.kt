package dev.opencode.android.model

data class ModelSummary(
    val id: String,
    val providerID: String,
    val name: String,
    val enabled: Boolean = true,
    val status: String?,
    val family: String? = null,
    val contextLimit: Int?,
    val outputLimit: Int?,
    /** Where this model comes from; defaults to [ModelSource.PROVIDER]. */
    val source: ModelSource = ModelSource.PROVIDER,
    /** Input token cost; null if unknown. */
    val costInput: Double? = null,
    /** Output token cost; null if unknown. */
    val costOutput: Double? = null,
    /** The model's own id at its provider, and its API id (newer fields; null when unknown). */
    val modelID: String? = null,
    val apiId: String? = null,
) {
    /**
     * The variant isn't stored on the summary, so callers pass it. The default null gives
     * "providerID/id" with no suffix.
     */
    fun ref(variant: String? = null) = ModelRef(providerID, id, variant)

    /** Whether this model comes from the free source. */
    val isFree: Boolean get() = source == ModelSource.FREE
}
