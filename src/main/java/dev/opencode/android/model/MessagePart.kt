/*
 * Sealed, so a `when` over a part must cover text, reasoning, tool calls and unknown parts, and
 * nothing else.
 */
package dev.opencode.android.model

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/** In-memory representation of message content. */
sealed interface MessagePart {
    data class Text(val text: String) : MessagePart
    data class Reasoning(val text: String) : MessagePart
    data class ToolCall(
        val id: String,
        val name: String,
        val status: ToolStatus,
        val input: JsonElement?,
        val output: List<ToolOutput>,
        val error: String?,
    ) : MessagePart
    /**
     * Carries a type string and the raw JSON object as-is, unlike the typed cases above.
     */
    data class Unknown(val type: String, val raw: JsonObject) : MessagePart
}
