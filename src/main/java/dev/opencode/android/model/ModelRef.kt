package dev.opencode.android.model

/** A provider/model reference, with an optional variant. */
data class ModelRef(val providerID: String, val id: String, @JvmField val variant: String? = null) {
    /** The same ids under the newer names the program reads as fields. */
    @JvmField val providerId: String = providerID
    @JvmField val modelId: String = id

    /**
     * Example: "a", "b", variant "c" gives "a/b#c". A null variant gives "a/b".
     */
    override fun toString(): String = if (variant == null) "$providerID/$id" else "$providerID/$id#$variant"
}
