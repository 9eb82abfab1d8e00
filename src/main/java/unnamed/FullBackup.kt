package unnamed


// The full backup of OpenCodeSetup: building its archive (unnamed.BackupCoroutine kind 23, buildBackupArchive) and
// importing it as suspend calls.

/** A built full backup: the archive and the counts of what it holds. */
class BackupResult(
    @JvmField val archive: ByteArray,
    @JvmField val chatCount: Int,
    @JvmField val messageCount: Int,
    @JvmField val workspaceFiles: Int,
    @JvmField val memoryFiles: Int,
    @JvmField val artifactVersions: Int,
    @JvmField val configFiles: Int,
    @JvmField val credentials: Boolean,
    @JvmField val settingsFiles: Int,
    @JvmField val issues: List<Pair<String, String>>,
)

/** OpenCodeSetup.restoreConfigAsync as a suspend call. */
suspend fun OpenCodeSetup.importBackup(bytes: ByteArray, callback: StateUpdateFunction): RestoreResult =
    restoreConfigAsync(bytes, callback) as RestoreResult

/** Builds the full backup: chats, workspace, memory, artifact history, config, auth.json and the preference files (BackupCoroutine kind 23). */
suspend fun OpenCodeSetup.fetchSnapshot(onProgress: (Int, Int) -> Unit): BackupResult =
    BackupCoroutine(this, onProgress, 23.toByte())(null) as BackupResult
