/*
 * Describes a session and derives two flags from its optional JSON metadata.
 */
package dev.opencode.android.model

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

data class SessionSummary(
    val id: String,
    val title: String,
    val parentID: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val model: ModelRef?,
    val cost: Double,
    val outcome: String?,
    val locationDirectory: String?,
    val metadata: JsonObject? = null,
) {
    /**
     * True only if "temporary" is a JSON primitive reading "true", whether a boolean or a string;
     * null metadata, a missing key or an object gives false.
     */
    val isTemporary: Boolean
        get() = (metadata?.get("temporary") as? JsonPrimitive)?.content == "true"

    /**
     * Same check on the "memoryCurator" key.
     */
    val isHidden: Boolean
        get() = (metadata?.get("memoryCurator") as? JsonPrimitive)?.content == "true"
}
