/*
 * Turns a model reply into memory operations: code fences are stripped, the span from the first
 * '{' to the last '}' is parsed, and each entry of its "operations" array becomes an Add, Update
 * or Delete or is dropped. Blank text or a missing array gives Empty, while text with no brace
 * pair or bad JSON gives Invalid. An add with no topic gets "profile".
 */
package dev.opencode.android.memory

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Pure JSON-to-operation parser. Entries that are not objects or miss required fields are skipped. */

internal object CuratorParser {
    fun parse(text: String, json: Json = Json { ignoreUnknownKeys = true }): CuratorOutput {
        // The regex removes opening fences with or without "json" in any case, so a reply wrapped
        // in fences parses the same as bare JSON.
        val cleaned = text.replace(Regex("```(?:json)?", RegexOption.IGNORE_CASE), "").replace("```", "").trim()
        if (cleaned.isBlank()) return CuratorOutput.Empty
        // Taking the first '{' and the last '}' lets prose around the object pass; "ok {...} done"
        // still yields "{...}".
        val start = cleaned.indexOf('{'); val end = cleaned.lastIndexOf('}')
        if (start < 0 || end <= start) return CuratorOutput.Invalid("no JSON object")
        val root = runCatching { json.parseToJsonElement(cleaned.substring(start, end + 1)).jsonObject }.getOrNull()
            ?: return CuratorOutput.Invalid("invalid JSON")
        // A missing or non-array "operations" value counts as nothing to do, not as an invalid
        // reply.
        val array = runCatching { root["operations"]?.jsonArray }.getOrNull() ?: return CuratorOutput.Empty
        val out = array.mapNotNull { element ->
            val obj = element as? JsonObject ?: return@mapNotNull null
            // A value that is an object or array makes jsonPrimitive throw; only that entry is dropped.
            runCatching { when (obj["op"]?.jsonPrimitive?.content) {
                "add" -> obj["text"]?.jsonPrimitive?.content?.trim()?.takeIf(String::isNotBlank)
                    ?.let { MemoryOperation.Add(it, obj["topic"]?.jsonPrimitive?.contentOrNull ?: "profile") }
                "update" -> {
                    // An update with no id skips the whole entry.
                    val id = obj["id"]?.jsonPrimitive?.content ?: return@mapNotNull null
                    val text = obj["text"]?.jsonPrimitive?.content?.trim()
                    if (text.isNullOrBlank()) null else MemoryOperation.Update(id, text)
                }
                "delete" -> obj["id"]?.jsonPrimitive?.content?.let { MemoryOperation.Delete(it) }
                else -> null
            } }.getOrNull()
        }
        // The list can be empty when every entry was dropped, which callers see as Operations
        // rather than Empty.
        return CuratorOutput.Operations(out)
    }
}
