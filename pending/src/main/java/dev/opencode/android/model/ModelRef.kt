package dev.opencode.android.model

/** A provider/model reference, with an optional variant. */
data class ModelRef(val providerID: String, val id: String, val variant: String? = null) {
    /**
     * Example: "a", "b", variant "c" gives "a/b#c". A null variant gives "a/b".
     */
    override fun toString(): String = if (variant == null) "$providerID/$id" else "$providerID/$id#$variant"
}
