/*
 * Reads the server's config entries and derives a default model from them. entries maps each
 * object in the fetched JSON array to a ConfigEntry. defaultModel scans the entries of type
 * "document" from last to first and returns the first model setting that parseSelection can read.
 */
package dev.opencode.android.repository

import dev.opencode.android.api.OpenCodeApi
import dev.opencode.android.model.ConfigEntry
import dev.opencode.android.model.ModelRef
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

class ConfigRepository(
    private val api: OpenCodeApi,
) {
    suspend fun entries(): List<ConfigEntry> = api
        .get("/api/config", JsonArray.serializer())
        .mapNotNull {
            // Array elements that are not objects are skipped, and a missing or non-primitive type
            // becomes "unknown".
            val obj = it as? JsonObject ?: return@mapNotNull null
            ConfigEntry(
                type = (obj["type"] as? JsonPrimitive)?.contentOrNull ?: "unknown",
                path = (obj["path"] as? JsonPrimitive)?.contentOrNull,
                info = obj["info"] as? JsonObject,
            )
        }

    suspend fun defaultModel(): ModelRef? = entries()
        .filter { it.type == "document" }
        .reversed()
        .firstNotNullOfOrNull { entry ->
            val selected = entry.info?.get("model") ?: return@firstNotNullOfOrNull null
            parseSelection(selected)
        }

    private fun parseSelection(element: JsonElement): ModelRef? {
        if (element is JsonPrimitive && element.isString) {
            val raw = element.content
            val separator = raw.indexOf('/')
            // Both sides of the first slash must be non-empty, so "/gpt" and "openai/" give null.
            if (separator <= 0 || separator == raw.lastIndex) return null
            val providerId = raw.substring(0, separator)
            val modelAndVariant = raw.substring(separator + 1)
            val variantSeparator = modelAndVariant.indexOf('#')
            // A '#' splits off a variant only when it comes after the first character:
            // "openai/gpt-4o#high" gives provider openai, model gpt-4o and variant high, while for
            // "openai/#high" the whole "#high" is the model.
            return if (variantSeparator > 0) {
                ModelRef(providerId, modelAndVariant.substring(0, variantSeparator), modelAndVariant.substring(variantSeparator + 1))
            } else {
                ModelRef(providerId, modelAndVariant)
            }
        }
        // Non-string values fall through to the object form, which needs providerID and model,
        // while variant is optional.
        val obj = element as? JsonObject ?: return null
        val providerId = obj["providerID"]?.jsonPrimitive?.contentOrNull ?: return null
        val modelId = obj["model"]?.jsonPrimitive?.contentOrNull ?: return null
        val variant = obj["variant"]?.jsonPrimitive?.contentOrNull
        return ModelRef(providerId, modelId, variant)
    }
}
