/*
 * Pairs a required type string with an optional path and an optional JSON object.
 */
package dev.opencode.android.model

import kotlinx.serialization.json.JsonObject

data class ConfigEntry(
    val type: String,
    val path: String?,
    val info: JsonObject?,
)
