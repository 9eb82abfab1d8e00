/*
 * Nullable type, text, uri and mime fields beside the raw JSON object.
 */
package dev.opencode.android.model

import kotlinx.serialization.json.JsonObject

data class ToolOutput(
    val type: String?,
    val text: String?,
    val uri: String?,
    val mime: String?,
    val raw: JsonObject,
)
