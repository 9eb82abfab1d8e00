/*
 * Runs one Drive backup pass and reports it through mutableState. It lists local artifacts and
 * tries to fetch a full snapshot, then makes sure the artifact folder exists and uploads into it.
 * Only when the snapshot is usable does it make sure a second folder exists and upload one zip
 * there. Folder ids are cached in prefs. Both passes' totals, issues and any snapshot error are
 * merged into one SyncTotals. Cancellation clears progress and rethrows; any other throwable
 * becomes the state error.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

public class BackupSyncContinuation(private val owner: DriveAuthManager) {

    public suspend fun invokeSuspend(): Unit {
        val settings = owner.settings
        val cred = owner.credentials
        val api = owner.drive
        val state = owner.mutableState
        val thingy = owner.driveService

        // Progress starts at 0 of 0 and any error left from an earlier run is cleared before work
        // begins.
        state.update { it.copy(progress = TransferProgress(0, 0, false), error = null) }

        try {
            val artifacts = withContext(Dispatchers.IO) { cred.listArtifacts() }

            val uploadItems = artifacts.map { item ->
                val aRef = item.ref
                val bRef = item.ref
                val file = cred.fileFor(aRef)
                // The stream is wrapped in a lambda, so the file is opened only when the uploader
                // invokes it.
                ArchiveFile(item.refName, item.refName + "." + bRef.kind.extension, bRef.kind.mimeType, { file.inputStream() })
            }

            // A failed snapshot only skips the full backup; its message is reported with the other errors.
            var snapshot: BackupResult? = null
            var snapshotError: String? = null
            try {
                snapshot = withContext(Dispatchers.IO) { thingy.fetchSnapshot(StateUpdateFunction(owner, 0)) }
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so that it is not recorded as a snapshot failure.
                throw ce
            } catch (t: Throwable) {
                snapshotError = t.message ?: t.javaClass.simpleName
            }

            // A snapshot counts only if it is non-null, has no issues and holds at least one chat.
            // For example, 3 artifacts plus a usable snapshot give totalFiles 4.
            val hasBackup = if (snapshot != null && snapshot.issues.isEmpty() && snapshot.chatCount > 0) 1 else 0

            val totalFiles = uploadItems.size + hasBackup

            state.update { it.copy(progress = TransferProgress(0, totalFiles, false)) }

            val prefs = settings.prefs
            val existingFolderId = prefs.getString("folder_id", null)
            // The cached id is passed in, or null on a first run, and the id that comes back is
            // saved so later runs reuse the folder.
            val folderId = DriveFolders.ensureFolder(api, existingFolderId, "OpenCode Artifacts")
            prefs.edit().putString("folder_id", folderId).apply()

            // This artifact pass gives ActionFunction an empty list, while the backup pass gives
            // it uploadItems.
            val artifactStats = DriveFolders.uploadItems(api, folderId, uploadItems, ActionFunction(owner, totalFiles, emptyList<ArchiveFile>(), 1.toByte()))

            var backupStats = SyncTotals()
            var backupFolderId: String? = null

            if (hasBackup != 0) {
                // This cannot fail, because hasBackup is 1 only when snapshot is non-null.
                val backup = requireNotNull(snapshot)
                val existing = prefs.getString("backup_folder_id", null)
                backupFolderId = DriveFolders.ensureFolder(api, existing, "OpenCode Backup")
                prefs.edit().putString("backup_folder_id", backupFolderId).apply()

                val list = listOf(ArchiveFile("full-backup", "opencode-backup.zip", "application/zip", { backup.archive.inputStream() }))
                backupStats = DriveFolders.uploadItems(api, backupFolderId, list, ActionFunction(owner, totalFiles, uploadItems, 1.toByte()))
            }

            // When no backup ran, backupStats stays the default SyncTotals().
            val uploaded = artifactStats.uploaded + backupStats.uploaded
            val skipped = artifactStats.updated + backupStats.updated
            val failed = artifactStats.unchanged + backupStats.unchanged
            val backupEntries = if (hasBackup != 0 && snapshot != null) {
                // The credentials flag adds 1; for example, 2+1+0+3+1 files plus credentials gives
                // 8.
                snapshot.workspaceFiles + snapshot.memoryFiles + snapshot.artifactVersions + snapshot.configFiles +
                    snapshot.settingsFiles + (if (snapshot.credentials) 1 else 0)
            } else {
                0
            }
            val sessions = if (hasBackup != 0 && snapshot != null) snapshot.chatCount else 0
            val messages = if (hasBackup != 0 && snapshot != null) snapshot.messageCount else 0

            val uploadErrors = artifactStats.failures + backupStats.failures
            val stats2 = snapshot?.issues ?: emptyList()
            val failures = uploadErrors + stats2
            // The snapshot error is appended last as ("backup", message), so it becomes the shown
            // error when present.
            val errValue = if (snapshotError != null) Pair("backup", snapshotError) else null
            val listValue = if (errValue != null) listOf(errValue) else emptyList()
            val failures2 = failures + listValue

            val syncTotals = SyncTotals(uploaded, skipped, failed, backupEntries, sessions, messages, failures2)

            val now = System.currentTimeMillis()
            // The backup time is recorded only when the run produced no upload failures, snapshot
            // issues or snapshot error.
            if (failures2.isEmpty()) {
                prefs.edit().putLong("last_backup_at", now).apply()
            }

            state.update { current ->
                val folderName = backupFolderId ?: current.backupFolderId
                val backupAtValue = if (failures2.isEmpty()) now else current.lastBackupAt
                val last = failures2.lastOrNull()
                // Only the last failure is shown, formatted as "source: message".
                val errSummary = if (last != null) last.first + ": " + last.second else null
                current.copy(
                    progress = null,
                    lastBackupAt = backupAtValue,
                    backupSummary = syncTotals,
                    folderId = folderId,
                    backupFolderId = folderName,
                    error = errSummary,
                )
            }
        } catch (ce: CancellationException) {
            // Only progress is reset here; the error field keeps its current value.
            state.update { it.copy(progress = null) }
            throw ce
        } catch (t: Throwable) {
            state.update { it.copy(progress = null, error = t.message ?: "Backup failed") }
        }
    }
}
