/*
 * Adds an OpenAI-compatible provider to a JSON config file on disk by validating the input,
 * merging a new entry into the file's existing root object, and replacing the file through a
 * temporary copy. addProvider does all its file work on the IO dispatcher and keys the entry by a
 * slug of the name. It then hands the encoded text to writeAtomically. Other root keys and other
 * providers carry over unchanged.
 */
package dev.opencode.android.repository

import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermissions
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CustomProviderConfigWriter(
    private val configDir: File,
    private val json: Json = Json { prettyPrint = true },
) {
    /**
     * Writes a custom OpenAI-compatible provider into `opencode/opencode.json` under
     * [configDir], and returns the provider id. Existing providers are preserved.
     */
    suspend fun addProvider(
        name: String,
        baseUrl: String,
        apiKey: String,
        modelIds: String,
    ): String = withContext(Dispatchers.IO) {
        require(name.isNotBlank()) { "Provider name is required" }
        // Surrounding spaces are ignored for this check, and the trimmed URL is what gets stored.
        require(baseUrl.trim().startsWith("http://") || baseUrl.trim().startsWith("https://")) {
            "Base URL must start with http:// or https://"
        }

        // Commas and newlines both separate IDs, blanks are dropped and repeats collapse, so
        // "gpt-4o, llama3\ngpt-4o" yields gpt-4o and llama3.
        val models = modelIds.split(',', '\n')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        require(models.isNotEmpty()) { "Add at least one model ID" }

        // The slug doubles as the provider key, so names that slug alike, such as "My LLM" and
        // "my-llm", target the same entry.
        val id = slug(name)
        val configFile = File(File(configDir, "opencode"), "opencode.json")
        configFile.parentFile?.mkdirs()

        // A missing or blank file starts from an empty root, and a non-object file is replaced.
        // A file that cannot be read or parsed makes the call fail and is left untouched.
        val existingText = if (configFile.exists()) configFile.readText() else ""
        val existing = if (existingText.isBlank()) JsonObject(emptyMap()) else {
            json.parseToJsonElement(existingText) as? JsonObject ?: JsonObject(emptyMap())
        }
        val providers = existing["providers"] as? JsonObject ?: JsonObject(emptyMap())

        val settings = buildJsonObject {
            put("baseURL", baseUrl.trim())
            // A blank key is left out entirely, while a non-blank one is stored exactly as passed,
            // without trimming.
            if (apiKey.isNotBlank()) put("apiKey", apiKey)
        }
        val modelsJson = buildJsonObject {
            for (model in models) {
                val caps = buildJsonObject {
                    put("tools", true)
                    put("input", buildJsonArray { add(JsonPrimitive("text")) })
                    put("output", buildJsonArray { add(JsonPrimitive("text")) })
                }
                put(
                    model,
                    buildJsonObject {
                        put("name", model)
                        put("modelID", model)
                        put("capabilities", caps)
                    },
                )
            }
        }
        val providerEntry = buildJsonObject {
            put("name", name.trim())
            put("package", "@opencode/ai/providers/openai-compatible")
            put("settings", settings)
            put("models", modelsJson)
        }

        // Adding to the map replaces any provider already stored under this id.
        val newProviders = JsonObject(providers + (id to providerEntry))
        val configRoot = JsonObject(existing + ("providers" to newProviders))
        writeAtomically(configFile, json.encodeToString(JsonObject.serializer(), configRoot))
        id
    }

    private fun writeAtomically(file: File, text: String) {
        val temp = File(file.parentFile, "${file.name}.tmp")
        temp.writeText(text)
        // Restricting the file to owner read/write is best effort: where POSIX permissions are
        // unsupported, the failure is ignored and the write continues.
        runCatching {
            Files.setPosixFilePermissions(
                temp.toPath(),
                PosixFilePermissions.fromString("rw-------"),
            )
        }
        // When the rename fails, the content is copied over the target instead.
        if (!temp.renameTo(file)) {
            temp.copyTo(file, overwrite = true)
            temp.delete()
        }
    }

    // Each run of characters outside a-z and 0-9 becomes one hyphen, edge hyphens are cut and the
    // result is capped at 40 characters, so "My Local LLM!" becomes "my-local-llm" and "***" falls
    // back to "custom".
    private fun slug(name: String): String = name.lowercase(Locale.ROOT)
        .replace(Regex("[^a-z0-9]+"), "-")
        .trim('-')
        .take(40)
        .ifBlank { "custom" }
}
