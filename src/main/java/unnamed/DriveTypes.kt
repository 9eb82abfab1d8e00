package unnamed

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonElement

// The Google Drive backup's state and values (DriveAuthManager, BackupSyncContinuation, RestoreBackupCoroutine,
// StateUpdateFunction, ActionFunction kind 1, SettingsScreenContent), written from their uses.

/** A running transfer: items done of total (0 of 0 while preparing); restoring tells a restore from a backup. */
data class TransferProgress(@JvmField val done: Int, @JvmField val total: Int, @JvmField val restoring: Boolean)

/** What a backup run did: files uploaded, updated and unchanged, full-backup entries, chats and messages, failures. */
data class SyncTotals(
    @JvmField val uploaded: Int = 0,
    @JvmField val updated: Int = 0,
    @JvmField val unchanged: Int = 0,
    @JvmField val files: Int = 0,
    @JvmField val chats: Int = 0,
    @JvmField val messages: Int = 0,
    @JvmField val failures: List<Pair<String, String>> = emptyList(),
)

/** What a restore brought back; issues are (item, message) pairs. */
data class ChatSnapshot(
    @JvmField val chats: Int = 0,
    @JvmField val messages: Int = 0,
    @JvmField val attachments: Int = 0,
    @JvmField val settings: Int = 0,
    @JvmField val prompts: Int = 0,
    @JvmField val folders: Int = 0,
    @JvmField val memories: Int = 0,
    @JvmField val artifacts: Int = 0,
    @JvmField val skipped: Int = 0,
    @JvmField val issues: List<Pair<String, String>> = emptyList(),
) {
    /** The files among them (attachments and artifacts) and the issues, as the settings' restore row reads them. */
    @JvmField val files: Int = attachments + artifacts
    @JvmField val failures: List<Pair<String, String>> = issues
}

/** What the full-backup import restored (OpenCodeSetup.restoreConfigAsync): files skipped, chats skipped. */
data class RestoreResult(
    @JvmField val chats: Int,
    @JvmField val messages: Int,
    @JvmField val attachments: Int,
    @JvmField val settings: Int,
    @JvmField val prompts: Int,
    @JvmField val folders: Int,
    @JvmField val memories: Int,
    @JvmField val skipped: Int,
    @JvmField val skippedItems: Int,
    @JvmField val issues: List<Pair<String, String>>,
)

class RestoreException(message: String) : Exception(message)

/** How OpenCodeSetup.restoreFile ended for one file. */
enum class RestoreStatus { RESTORED, SKIPPED, INVALID }

/** One file of a Drive upload: its key (the opencodeArtifact property), name, type and content. */
class ArchiveFile(
    @JvmField val key: String,
    @JvmField val name: String,
    @JvmField val mimeType: String,
    @JvmField val open: () -> java.io.InputStream,
)

/** The Drive screen's state; field order is the order of the Java copy helper's arguments. */
data class UiState(
    @JvmField val connectedEmail: String? = null,
    @JvmField val isConnecting: Boolean = false,
    @JvmField val isConfigured: Boolean = false,
    @JvmField val progress: TransferProgress? = null,
    @JvmField val lastBackupAt: Long = 0L,
    @JvmField val backupSummary: SyncTotals? = null,
    @JvmField val restoreSummary: ChatSnapshot? = null,
    @JvmField val error: String? = null,
    @JvmField val folderId: String? = null,
    @JvmField val chatFolderId: String? = null,
    @JvmField val backupFolderId: String? = null,
) {
    /** A sign-in or a transfer is running. */
    val isBusy: Boolean get() = isConnecting || progress != null

    @JvmField val folderUrl: String? = folderId?.let { FOLDER_URL + it }
    @JvmField val backupFolderUrl: String? = backupFolderId?.let { FOLDER_URL + it }
    @JvmField val chatFolderUrl: String? = chatFolderId?.let { FOLDER_URL + it }

    companion object {
        private const val FOLDER_URL = "https://drive.google.com/drive/folders/"

        /**
         * copy from Java (R8's copy$default): each value replaces its field when its bit in mask is clear. The values are
         * fields 0, 1 and 3 to 10; isConfigured (bit 2) is never passed.
         */
        @JvmStatic
        fun copy(
            state: UiState, connectedEmail: String?, isConnecting: Boolean, progress: TransferProgress?, lastBackupAt: Long,
            backupSummary: SyncTotals?, restoreSummary: ChatSnapshot?, error: String?, folderId: String?,
            chatFolderId: String?, backupFolderId: String?, mask: Int,
        ): UiState = UiState(
            if (mask and 1 != 0) state.connectedEmail else connectedEmail,
            if (mask and 2 != 0) state.isConnecting else isConnecting,
            state.isConfigured,
            if (mask and 8 != 0) state.progress else progress,
            if (mask and 16 != 0) state.lastBackupAt else lastBackupAt,
            if (mask and 32 != 0) state.backupSummary else backupSummary,
            if (mask and 64 != 0) state.restoreSummary else restoreSummary,
            if (mask and 128 != 0) state.error else error,
            if (mask and 256 != 0) state.folderId else folderId,
            if (mask and 512 != 0) state.chatFolderId else chatFolderId,
            if (mask and 1024 != 0) state.backupFolderId else backupFolderId,
        )
    }
}

/** An artifact path "artifacts/<slug>/<file>" as a reference, or null when it names no artifact. */
object ArtifactPaths {

    @JvmStatic
    fun parse(path: String): ArtifactRef? {
        val parts = path.split('/')
        if (parts.size != 3 || parts[0] != "artifacts" || !ArtifactHistory.pattern.matches(parts[1])) return null
        val file = parts[2]
        if (file.isBlank() || file == "." || file == ".." || ArtifactKind.forFile(file) == null) return null
        return ArtifactRef(parts[1], file)
    }
}

/** The servers of an opencode.json "mcp" object: its "servers" object, or (older configs) its own keys but the reserved ones. */
object McpServers {
    @JvmStatic
    fun of(mcp: JsonObject): JsonObject =
        mcp["servers"] as? JsonObject ?: JsonObject(mcp.filterKeys { it != "servers" && it != "timeout" })

    /** The mcp keys that stay when its servers are rewritten: all of them, or only "timeout" where an older config keeps its servers under mcp itself. */
    @JvmStatic
    fun kept(mcp: JsonObject): Map<String, JsonElement> = if (mcp["servers"] is JsonObject) mcp else mcp.filterKeys { it == "timeout" }
}

/** Drive folders and uploads of the backup (BackupSyncContinuation). */
object DriveFolders {
    /** The remembered folder while it still exists, else the folder of that name, else a new one. */
    @JvmStatic
    suspend fun ensureFolder(api: DriveApi, existingId: String?, name: String): String {
        if (existingId != null && api.folderExists(existingId)) return existingId
        return api.findFolder(name) ?: api.createFolder(name)
    }

    /**
     * Uploads each file into the folder, found again by its key: new files are created, changed ones updated (by MD5),
     * equal ones left. A failed file is recorded and the others go on; progress gets the count done.
     */
    @JvmStatic
    suspend fun uploadItems(api: DriveApi, folderId: String, items: List<ArchiveFile>, progress: (Int) -> Any?): SyncTotals {
        var uploaded = 0
        var updated = 0
        var unchanged = 0
        val failures = ArrayList<Pair<String, String>>()
        items.forEachIndexed { index, item ->
            try {
                val bytes = item.open().use { it.readBytes() }
                val md5 = java.security.MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
                val existing = api.findFile(folderId, item.key)
                when {
                    existing == null -> { api.createMultipartFile(folderId, item.key, item.name, item.mimeType, bytes); uploaded++ }
                    existing.md5Checksum == md5 -> unchanged++
                    else -> { api.updateFile(existing.id, item.name, item.mimeType, bytes); updated++ }
                }
            } catch (e: kotlin.coroutines.cancellation.CancellationException) {
                throw e
            } catch (e: Throwable) {
                failures += item.name to (e.message ?: e.javaClass.simpleName)
            }
            progress(index + 1)
        }
        return SyncTotals(uploaded, updated, unchanged, failures = failures)
    }
}

/** A chat backup: the archive (chats.json in a zip), the chats and messages in it, and the chats that failed. */
class ChatBackup(
    @JvmField val archive: ByteArray,
    @JvmField val chatCount: Int,
    @JvmField val messageCount: Int,
    @JvmField val issues: List<Pair<String, String>>,
)

/** Puts session exports in an order where each chat's parent (info.parentID) comes before it. */
object SessionOrdering {
    @JvmStatic
    fun visit(
        visited: MutableSet<String>,
        visiting: MutableSet<String>,
        byId: Map<String, JsonObject>,
        ordered: MutableList<JsonObject>,
        export: JsonObject,
    ) {
        val info = export["info"] as? JsonObject
        val id = info?.let { ChatBackupService.stringValue("id", it) }
        if (id == null) {
            ordered += export
            return
        }
        // A chat seen before, or one on the current path (a parent loop), is not added again.
        if (id in visited || !visiting.add(id)) return
        val parent = ChatBackupService.stringValue("parentID", info)?.let { byId[it] }
        if (parent != null) visit(visited, visiting, byId, ordered, parent)
        visiting.remove(id)
        visited += id
        ordered += export
    }
}
