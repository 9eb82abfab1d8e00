/*
 * Streams a full export into one ZipOutputStream in a fixed order: per-session chat JSON and
 * Markdown (when enabled), then artifacts with their stored versions, then Markdown memory files,
 * and last manifest.json. Counters, error strings and the JSON summary lists are locals of
 * execute, so each call starts from zero. Progress is pushed by invoking exportSettings as a
 * function at each phase. Cancellation is checked between chats and between artifacts and always
 * propagates, while other failures inside one chat or artifact become manifest error strings.
 */
package unnamed

import dev.opencode.android.api.JsonSessionMapper
import dev.opencode.android.api.SessionDto
import dev.opencode.android.api.SessionMessageDto
import dev.opencode.android.api.apiJson
import java.io.File
import java.io.OutputStream
import java.time.Instant
import java.util.zip.ZipOutputStream
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Writes one ZIP containing chats (only when includeChats is true), artifacts, memory files
 * and a closing manifest.json. Per-item failures are collected in the manifest instead of aborting
 * the export.
 */
class ZipExportJob(
    private val outputStream: OutputStream,
    private val includeChats: Boolean,
    private val exportOptions: ChatExporter,
    private val exportSettings: ExportSettings,
) {
    /**
     * Runs on the IO dispatcher and returns the same ExportManifest whose counts are written into
     * manifest.json.
     */
    suspend fun execute(): ExportManifest = withContext(Dispatchers.IO) {
        val errors = mutableListOf<String>()
        val summaries = mutableListOf<JsonObject>()
        val artifactEntries = mutableListOf<JsonObject>()
        var messageCount = 0
        var versionCount = 0
        var memoryCount = 0

        // Closing a ZipOutputStream also closes the stream it wraps, so the caller's outputStream
        // is closed when this block exits, including on exceptions.
        ZipOutputStream(outputStream).use { zip ->
            val jsonListener = exportSettings

            if (includeChats) {
                val sessions = exportOptions.repository.getSessions()
                // Reports zero of sessions.size done before any work, so listeners see the total
                // up front.
                jsonListener(ExportProgress(0, sessions.size, ExportPhase.CHATS))

                sessions.forEachIndexed { index, sessionJson ->
                    ensureActive()
                    try {
                        val session = JsonSessionMapper.toSession(
                            apiJson.decodeFromJsonElement(SessionDto.serializer(), sessionJson)
                        )
                        // The same base path names both the .json and the .md entry, so the
                        // summary can point at both.
                        val sessionMessages = exportOptions.repository.getMessages(session.id)
                        val base = "chats/${ChatExport.fileName(session, exportOptions.zone)}"
                        val jsonPath = "$base.json"
                        // The raw JSON entry is written before the messages are decoded, so the
                        // raw data is already in the archive even if decoding fails later.
                        ChatExporter.addTextEntry(
                            zip,
                            jsonPath,
                            ChatExporter.json.encodeToString(
                                JsonElement.serializer(),
                                ChatExporter.chatJson(sessionJson, sessionMessages)
                            )
                        )
                        // Messages that fail to decode are dropped from the Markdown only;
                        // messageCount still adds every raw message, so 10 raw with 2 undecodable
                        // gives 8 in Markdown but adds 10.
                        val messages = sessionMessages.mapNotNull {
                            runCatching {
                                JsonSessionMapper.toMessage(
                                    apiJson.decodeFromJsonElement(SessionMessageDto.serializer(), it)
                                )
                            }.getOrNull()
                        }
                        ChatExporter.addTextEntry(zip, "$base.md", ChatExport.toMarkdown(session, messages, exportOptions.zone))
                        messageCount += sessionMessages.size
                        summaries += buildJsonObject {
                            put("id", session.id)
                            put("title", session.title)
                            session.parentId?.let { put("parentID", it) }
                            // Instant.toString gives ISO-8601 in UTC, for example 0 becomes
                            // 1970-01-01T00:00:00Z.
                            put("created", Instant.ofEpochMilli(session.createdAt).toString())
                            put("updated", Instant.ofEpochMilli(session.updatedAt).toString())
                            put("messages", sessionMessages.size)
                            put("json", "$base.json")
                            put("markdown", "$base.md")
                        }
                    } catch (e: CancellationException) {
                        // CancellationException is a Throwable, so it must be rethrown here or the
                        // next catch would record it as an ordinary error.
                        throw e
                    } catch (e: Throwable) {
                        // The id is read from the raw JSON because the typed decode may be what
                        // failed; a missing or non-primitive id becomes "?".
                        val id = (sessionJson["id"] as? JsonPrimitive)?.content ?: "?"
                        errors += "chat $id: ${e.message ?: e::class.java.simpleName}"
                    }
                    // Runs after both success and failure, so the count reaches sessions.size; a
                    // chat that failed after its JSON entry was written keeps that entry but gets
                    // no summary.
                    jsonListener(ExportProgress(index + 1, sessions.size, ExportPhase.CHATS))
                }
            }

            // Uses the number of successfully exported chats, which is zero when includeChats
            // is false.
            jsonListener(ExportProgress(summaries.size, summaries.size, ExportPhase.ARTIFACTS))
            val artifacts = withContext(Dispatchers.IO) { exportOptions.sessionStore.loadArtifacts() }
            artifacts.forEach { artifact ->
                ensureActive()
                try {
                    // The folder comes from the sanitized refName, and the file name drops only
                    // the last extension, so "notes.v2.txt" becomes "notes.v2" before the kind's
                    // extension is added.
                    val base = "artifacts/${ChatExport.sanitize(artifact.refName)}"
                    val fileName = ChatExport.sanitize(artifact.ref.name.substringBeforeLast('.'))
                    val path = "$base/$fileName.${artifact.ref.kind.extension}"
                    ChatExporter.addFileEntry(zip, path, exportOptions.sessionStore.fileFor(artifact.ref))

                    val versions = withContext(Dispatchers.IO) {
                        exportOptions.sessionStore.loadVersions(artifact.refName)
                    }
                    val versionPaths = mutableListOf<String>()
                    // Sorting by version makes the zip entries and the manifest versions list run
                    // in ascending order.
                    versions.sortedBy { it.version }.forEach { entry ->
                        val content = withContext(Dispatchers.IO) {
                            exportOptions.sessionStore.loadVersion(entry.version, artifact)
                        }
                        // Versions without stored content are skipped
                        if (content != null) {
                            val versionPath = "$base/versions/v${entry.version}.${artifact.ref.kind.extension}"
                            ChatExporter.addTextEntry(zip, versionPath, content)
                            versionPaths += versionPath
                        }
                    }
                    // Counts only versions that had content and were written.
                    versionCount += versionPaths.size

                    // Added only when every step above succeeded, so an artifact that fails
                    // partway may leave entries in the zip without a manifest record.
                    artifactEntries += buildJsonObject {
                        put("slug", artifact.refName)
                        put("title", artifact.title)
                        put("type", artifact.ref.kind.name.lowercase())
                        put("version", artifact.version)
                        put("updated", Instant.ofEpochMilli(artifact.updatedAt).toString())
                        put("file", path)
                        put("versions", JsonArray(versionPaths.map { JsonPrimitive(it) }))
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    errors += "artifact ${artifact.refName}: ${e.message ?: e::class.java.simpleName}"
                }
            }

            jsonListener(ExportProgress(summaries.size, summaries.size, ExportPhase.MEMORY))
            // listFiles returns null when the directory is missing or unreadable, which is treated
            // as no memory files; sorting by name keeps the order stable.
            val memoryFiles = (exportOptions.memoryDir.listFiles() ?: emptyArray<File>())
                .filter { it.isFile && it.name.endsWith(".md") }
                .sortedBy { it.name }
            // This loop has no per-file catch, so an error here ends the whole export before the
            // manifest is written.
            memoryFiles.forEach { file ->
                ChatExporter.addFileEntry(zip, "memory/${ChatExport.sanitize(file.name.removeSuffix(".md"))}.md", file)
                memoryCount++
            }

            // Arguments are positional, so their order must match the ExportManifest constructor.
            val manifest = ExportManifest(
                summaries.size,
                messageCount,
                artifactEntries.size,
                versionCount,
                memoryCount,
                includeChats,
                errors,
            )
            // Written last because it needs the final counts, errors and summary lists from all
            // earlier phases.
            ChatExporter.addTextEntry(
                zip,
                "manifest.json",
                ChatExporter.json.encodeToString(
                    JsonElement.serializer(),
                    exportOptions.buildManifest(manifest, summaries, artifactEntries)
                )
            )
            // Returned out of use, after the zip is finished and closed, as the result of execute.
            manifest
        }
    }
}
