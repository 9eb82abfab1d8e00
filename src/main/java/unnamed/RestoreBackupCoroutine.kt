/*
 * Restores user data from Google Drive in one of two ways, reporting progress and outcome only
 * through viewModel.state. It first looks for a full-backup file in the backup folder; if one is
 * found, it imports that file and stops. Otherwise it needs a chat-archive file in the chats
 * folder, restores chats from it, then downloads artifacts that are not already on the device and
 * merges their counts and issues into the chat summary. Cancellation clears progress and rethrows;
 * any other failure clears progress and stores a message as the error.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Restores data from Google Drive. A full backup is used when one is found.
 * Otherwise the chat archive and the artifacts are restored.
 */
class RestoreBackupCoroutine(private val viewModel: DriveAuthManager) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.state.update {
            // Clears the previous summary and error so a stale result is not shown while this run
            // is in progress.
            it.copy(progress = TransferProgress(0, 0, true), restoreSummary = null, error = null)
        }
        try {
            // Look the folder up by name first, then fall back to the remembered id if it still exists
            var backupFolderId = viewModel.drive.findFolder("OpenCode Backup")
            if (backupFolderId == null) {
                backupFolderId = viewModel.settings.prefs.getString("backup_folder_id", null)
                if (backupFolderId != null && !viewModel.drive.folderExists(backupFolderId)) {
                    backupFolderId = null
                }
            }
            // With no usable folder id, the lookup is skipped and the code falls through to the
            // chat-archive path instead of failing.
            val backupFile = if (backupFolderId == null) null else viewModel.drive.findFile(backupFolderId, "full-backup")
            if (backupFile != null) {
                val importer = viewModel.driveService
                val bytes = viewModel.drive.downloadFile(backupFile.id)
                val result = importer.importBackup(bytes, StateUpdateFunction(viewModel, 1))
                // The skipped count adds both of the importer's skip counters, so 3 and 2 give 5.
                val summary = ChatSnapshot(
                    chats = result.chats,
                    messages = result.messages,
                    attachments = result.attachments,
                    settings = result.settings,
                    prompts = result.prompts,
                    folders = result.folders,
                    memories = result.memories,
                    skipped = result.skipped + result.skippedItems,
                    issues = result.issues
                )
                viewModel.state.update {
                    // Only the first issue becomes the error text, formatted as "name: message";
                    // the summary keeps the full list.
                    val issue = summary.issues.firstOrNull()
                    it.copy(
                        progress = null,
                        restoreSummary = summary,
                        backupFolderId = backupFolderId,
                        error = if (issue != null) issue.first + ": " + issue.second else null
                    )
                }
                // Returning here keeps the chat archive and artifacts from also being restored on
                // top of the full backup.
                return
            }

            var chatFolderId = viewModel.drive.findFolder("OpenCode Chats")
            if (chatFolderId == null) {
                chatFolderId = viewModel.settings.prefs.getString("chat_folder_id", null)
                if (chatFolderId != null && !viewModel.drive.folderExists(chatFolderId)) {
                    chatFolderId = null
                }
                // This throws only when neither the name lookup nor the stored id yields an
                // existing folder; a folder found by name skips this check.
                if (chatFolderId == null) {
                    throw RestoreException("No backup was found in Google Drive")
                }
            }
            // The resolved id is saved before the archive lookup, so it is kept even if no archive
            // file is found.
            viewModel.settings.saveChatFolderId(chatFolderId)
            val archiveFile = viewModel.drive.findFile(chatFolderId, "chat-archive")
                ?: throw RestoreException("No backup was found in Google Drive")
            val archiveBytes = viewModel.drive.downloadFile(archiveFile.id)
            val summary = viewModel.chatArchiveImporter.restoreChats(archiveBytes, StateUpdateFunction(viewModel, 2))

            var restoredArtifacts = 0
            var existingArtifacts = 0
            val artifactIssues = ArrayList<Pair<String, String>>()
            val artifactsFolderId = viewModel.drive.findFolder("OpenCode Artifacts")
            // The artifacts folder is optional and has no stored-id fallback; without it, the
            // restored artifact count is 0.
            if (artifactsFolderId != null) {
                viewModel.settings.prefs.edit().putString("folder_id", artifactsFolderId).apply()
                for (file in viewModel.drive.listFiles(artifactsFolderId)) {
                    val folder = file.key
                    val name = file.name
                    // Files with a null key are passed over without being counted or reported.
                    if (folder == null) {
                        continue
                    }
                    try {
                        // The key and name must parse as an artifact path; names that fail to
                        // parse are recorded as issues rather than downloaded.
                        val path = ArtifactPaths.parse("artifacts/" + folder + "/" + name)
                        if (path == null) {
                            artifactIssues.add(Pair(name, "Unsupported artifact name"))
                        } else if (viewModel.credentials.fileFor(path).exists()) {
                            // Artifacts already on the device are counted as skipped
                            existingArtifacts++
                        } else {
                            val bytes = viewModel.drive.downloadFile(file.id)
                            if (viewModel.credentials.writeArtifact(folder, name, bytes)) {
                                restoredArtifacts++
                            } else {
                                artifactIssues.add(Pair(file.name, "Unsupported artifact name"))
                            }
                        }
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the loop stops and the outer handler clears
                        // progress; other errors are recorded for that file only, so the remaining
                        // files are still tried.
                        throw e
                    } catch (e: Throwable) {
                        artifactIssues.add(Pair(file.name, e.message ?: e.javaClass.simpleName))
                    }
                }
            }

            // Artifacts already on the device are added to the skip count, so 4 skipped chats plus
            // 2 existing artifacts give 6.
            val finalSummary = summary.copy(
                artifacts = restoredArtifacts,
                skipped = summary.skipped + existingArtifacts,
                issues = summary.issues + artifactIssues
            )
            viewModel.state.update {
                val issue = finalSummary.issues.firstOrNull()
                it.copy(
                    progress = null,
                    restoreSummary = finalSummary,
                    chatFolderId = chatFolderId,
                    error = if (issue != null) issue.first + ": " + issue.second else null
                )
            }
        } catch (e: CancellationException) {
            viewModel.state.update { it.copy(progress = null) }
            throw e
        } catch (e: Throwable) {
            // A RestoreException's message, such as the no-backup text, becomes the error;
            // "Restore failed" is used when the message is null.
            viewModel.state.update { it.copy(progress = null, error = e.message ?: "Restore failed") }
        }
    }
}
