/*
 * Restores a backup archive held wholly in memory. The archive's entries are read into a map, and
 * the manifest's format is checked before anything is written. Each other entry is routed by its
 * name to the chat import, the preferences, the auth or MCP config, or a file write under a known
 * directory. The outcomes are summed into RestoreResult, and the callback reports progress after
 * each entry.
 */
package unnamed

import java.io.File
import java.util.zip.ZipInputStream
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Imports a full backup (the archive BackupCoroutine kind 23 builds) on the IO dispatcher (OpenCodeSetup.restoreConfigAsync):
 * chats.zip through the chat import, settings.json into the preference files, auth.json and opencode.json merged, every
 * other file restored into its directory unless it is already there. A failing entry is recorded and the others go on.
 */
class BackupImporter(
    private val setup: OpenCodeSetup,
    private val bytes: ByteArray,
    private val callback: StateUpdateFunction?,
    ignored: Continuation<*>?,
) : suspend (CoroutineScope) -> RestoreResult {

    override suspend fun invoke(scope: CoroutineScope): RestoreResult {
        // A LinkedHashMap keeps archive order for restoring and progress. A repeated name keeps
        // its first position but the last bytes read.
        val entries = LinkedHashMap<String, ByteArray>()
        ZipInputStream(bytes.inputStream()).use { zip ->
            generateSequence { zip.nextEntry }.filter { !it.isDirectory }.forEach { entries[it.name] = zip.readBytes() }
        }
        // A manifest that does not parse or is not an object becomes null and fails the format
        // check below, just like a missing one.
        val manifest = entries["manifest.json"]?.let { runCatching { AppScope.scope.parseToJsonElement(String(it, Charsets.UTF_8)) as? JsonObject }.getOrNull() }
        if ((manifest?.get("format") as? JsonPrimitive)?.content != "opencode-android-full") {
            throw RestoreException("The Drive backup has an unknown format")
        }
        val dirs = setup.paths
        var chats = 0
        var attachments = 0
        var settings = 0
        var prompts = 0
        var folders = 0
        var memories = 0
        var skipped = 0
        var skippedItems = 0
        val issues = ArrayList<Pair<String, String>>()
        // The manifest is left out of both the restore and the total given to the callback.
        val names = entries.keys.filter { it != "manifest.json" }
        names.forEachIndexed { index, name ->
            val data = entries.getValue(name)
            try {
                when {
                    name == "chats.zip" -> {
                        // The chat import's own progress is ignored, and its chat, skip and issue
                        // counts join the totals.
                        val summary = setup.appState.restoreChats(data) { _, _ -> }
                        chats += summary.chats
                        skippedItems += summary.skipped
                        issues += summary.issues
                    }
                    name == "settings.json" -> {
                        val root = AppScope.scope.parseToJsonElement(String(data, Charsets.UTF_8)) as JsonObject
                        setup.restoreSharedPreferences(root)
                        // Only keys outside EXCLUDED_PREFERENCES are counted. A root that is not
                        // an object fails the cast and is recorded as an issue.
                        settings += root.keys.count { it !in OpenCodeSetup.EXCLUDED_PREFERENCES }
                    }
                    // Auth and opencode.json count as prompts only when the write or merge returns
                    // true.
                    name == "opencode/auth.json" -> if (setup.writeAuthConfig(data)) prompts++
                    name == "config/opencode/opencode.json" -> if (setup.mergeMcpConfig(data)) prompts++
                    else -> {
                        // Each prefix maps to a base directory and a relative path. An unknown
                        // prefix gives a null base, which becomes INVALID.
                        val (base, rest) = when {
                            name.startsWith("workspace/") -> dirs.workspaceDir to name.removePrefix("workspace/")
                            name.startsWith("memory/") -> dirs.memoryDir to name.removePrefix("memory/")
                            name.startsWith("artifact-history/") -> File(dirs.root, "artifact-history") to name.removePrefix("artifact-history/")
                            name.startsWith("config/opencode/") -> File(dirs.configDir, "opencode") to name.removePrefix("config/opencode/")
                            else -> null to name
                        }
                        val target = base?.let { File(it, rest) }
                        // Both paths are normalized before the startsWith check. For example,
                        // workspace/../x normalizes outside workspaceDir, fails the check and is
                        // marked INVALID.
                        val status = if (base == null || target == null || !target.toPath().normalize().startsWith(base.toPath().normalize())) {
                            RestoreStatus.INVALID
                        } else {
                            OpenCodeSetup.restoreFile(target, data)
                        }
                        when (status) {
                            // Restored files are counted by prefix, and config/opencode files
                            // count as prompts.
                            RestoreStatus.RESTORED -> when {
                                name.startsWith("workspace/") -> attachments++
                                name.startsWith("memory/") -> memories++
                                name.startsWith("artifact-history/") -> folders++
                                else -> prompts++
                            }
                            RestoreStatus.SKIPPED -> skipped++
                            RestoreStatus.INVALID -> issues += name to "Unsupported backup entry"
                        }
                    }
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the import stops instead of being recorded as an
                // issue.
                throw e
            } catch (e: Throwable) {
                issues += name to (e.message ?: e.javaClass.simpleName)
            }
            // Progress is reported after every entry, including failed ones, for example (3, 5).
            callback?.invoke(index + 1, names.size)
        }
        // The manifest is non-null here because the format check passed. Its message count is used
        // only when chats were restored, and it falls back to 0 if missing or not a number.
        val messages = if (chats > 0) (manifest["messages"] as? JsonPrimitive)?.content?.toIntOrNull() ?: 0 else 0
        return RestoreResult(chats, messages, attachments, settings, prompts, folders, memories, skipped, skippedItems, issues)
    }
}
