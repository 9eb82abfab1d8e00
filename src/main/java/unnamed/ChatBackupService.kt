/*
 * Backs up every chat session on the server into a zip archive, and restores such an archive by
 * posting each saved session to the import endpoint. Backup lists the sessions, fetches each one
 * through fetchSessionExport, passes the exports through SessionOrdering, then zips them as one
 * JSON entry. Restore unzips that entry, checks its format tag, skips ids the server already lists
 * and imports the rest. A failure on one session is collected as a (name, message) pair rather
 * than aborting the run, while CancellationException is always rethrown.
 */
package unnamed

import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.apiJson
import dev.opencode.android.api.get
import dev.opencode.android.api.requestSerialized
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ChatBackupService(private val api: OpenCodeApiClient) {
    private val repository = SessionRepository(api)

    /**
     * Yields null when the response is not an object, when "directory" is not a JSON string, or
     * when the request fails for any reason other than cancellation.
     */
    suspend fun fetchDirectory(): String? =
        try {
            (api.get("/api/location", JsonElement.serializer()) as? JsonObject)?.let { stringValue("directory", it) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }

    suspend fun backupChats(): ChatBackup {
        val sessions = repository.fetchAllPages("/api/session?limit=100&order=desc")
        var messageCount = 0
        val errors = mutableListOf<Pair<String, String>>()
        val exports = mutableListOf<JsonObject>()
        for (session in sessions) {
            val id = stringValue("id", session)
            // A session without a string id cannot be exported, so it is logged under a generic
            // name and the loop moves on.
            if (id == null) {
                errors += "unknown chat" to "The session list returned no id"
                continue
            }
            try {
                val export = fetchSessionExport(id)
                exports += export
                // Only successful exports add to the count; a missing or non-array "messages"
                // field adds 0.
                messageCount += (export["messages"] as? JsonArray)?.size ?: 0
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Falls back to the exception's class name so every error entry carries some text.
                errors += id to (e.message ?: e.javaClass.simpleName)
            }
        }
        // Exports keyed by their session id, used to put the sessions in order.
        val byId = exports.mapNotNull { export ->
            (export["info"] as? JsonObject)?.let { stringValue("id", it) }?.let { it to export }
        }.toMap()
        // The same list and sets are passed to every visit call below, so their contents build up
        // across all exports.
        val ordered = ArrayList<JsonObject>()
        val visited = LinkedHashSet<String>()
        val visiting = LinkedHashSet<String>()
        for (export in exports) {
            SessionOrdering.visit(visited, visiting, byId, ordered, export)
        }
        val archive = buildJsonObject {
            put("format", "opencode-android-chats")
            put("version", 1)
            put("sessions", JsonArray(ordered))
        }
        val bytes = ByteArrayOutputStream().let { output ->
            ZipOutputStream(output).use { zip ->
                zip.putNextEntry(ZipEntry("chats.json").apply {
                    time = 0L
                }) // A fixed timestamp keeps the archive bytes deterministic.
                // Kotlin encodes this as UTF-8, which matches the decoding in restoreChats.
                zip.write(archive.toString().toByteArray())
                zip.closeEntry()
            }
            // Read only after `use` has closed the zip stream, which finishes the archive; reading
            // earlier would return incomplete bytes.
            output.toByteArray()
        }
        // The reported chat count is the size of the ordered list, not the number of fetched
        // exports.
        return ChatBackup(bytes, ordered.size, messageCount, errors)
    }

    suspend fun restoreChats(
        bytes: ByteArray,
        onProgress: (done: Int, total: Int) -> Unit,
    ): ChatSnapshot {
        val text = ZipInputStream(bytes.inputStream()).use { zip ->
            generateSequence(zip::getNextEntry).firstOrNull { !it.isDirectory && it.name == "chats.json" }?.let { zip.readBytes().toString(Charsets.UTF_8) }
        } ?: throw IllegalArgumentException("The Drive chat backup is not a valid archive")
        val root = apiJson.parseToJsonElement(text) as? JsonObject
            ?: throw IllegalArgumentException("The Drive chat backup has no chat list")
        // The element's JSON text is compared after its quotes are trimmed, so a string value
        // "opencode-android-chats" matches.
        if (root["format"]?.toString()?.trim('"') != "opencode-android-chats") {
            throw IllegalArgumentException("The Drive chat backup has an unknown format")
        }
        val sessions = (root["sessions"] as? JsonArray).orEmpty().mapNotNull { it as? JsonObject }
        // Each id that imports successfully is added to this set, so a repeated id later in the
        // archive is counted as skipped.
        val known = repository.fetchAllPages("/api/session?limit=100&order=desc").mapNotNull { stringValue("id", it) }.toMutableSet()
        // When the server reports a directory, imported chats are attached to it.
        val directory = fetchDirectory()
        var imported = 0
        var skipped = 0
        val errors = mutableListOf<Pair<String, String>>()
        sessions.forEachIndexed { index, session ->
            val info = session["info"] as? JsonObject
            val id = info?.let { stringValue("id", it) }
            // Example: a blank title falls back to the id, and to "chat" when the id is missing
            // too.
            val name = info?.let { stringValue("title", it) }?.ifBlank { null } ?: id ?: "chat"
            if (info == null || id == null) {
                errors += name to "The archive entry has no session info"
            } else if (id in known) {
                skipped++
            } else {
                try {
                    val body = buildJsonObject {
                        put("info", info)
                        put("messages", session["messages"] ?: JsonArray(emptyList()))
                        directory?.let { put("location", buildJsonObject { put("directory", it) }) }
                    }
                    // The response is parsed but not used; only success or an exception matters
                    // here.
                    api.requestSerialized("POST", "/api/experimental/session/import", body, JsonElement.serializer())
                    known += id
                    imported++
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    errors += name to (e.message ?: e.javaClass.simpleName)
                }
            }
            // Progress advances per session, whether restored, skipped or failed.
            onProgress(index + 1, sessions.size)
        }
        return ChatSnapshot(
            chats = imported,
            skipped = skipped,
            issues = errors,
        )
    }

    suspend fun fetchSessionExport(id: String): JsonObject {
        val encoded = URLEncoder.encode(id, "UTF-8")
        val response = (api.get("/api/experimental/session/$encoded/export", JsonElement.serializer()) as? JsonObject)?.get("data") as? JsonObject
        val info = response?.get("info") as? JsonObject
        return when {
            // error() throws IllegalStateException, which backupChats records against this id.
            response == null -> error("The server returned no transcript for $id")
            info == null -> error("The transcript for $id has no session info")
            else -> buildJsonObject { put("info", info); put("messages", response["messages"] ?: JsonArray(emptyList())) }
        }
    }

    companion object {
        @JvmStatic
        fun stringValue(key: String, json: JsonObject): String? =
            (json[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
    }
}
