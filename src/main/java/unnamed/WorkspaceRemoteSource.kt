/*
 * Fetches workspace state over HTTP through the API client: version-control status, directory
 * listings and shell sessions. Each method builds a URL-encoded query, sends the request and
 * returns the response's data. VCS status combines up to four requests into one summary, and
 * listing filters the response down to the direct children of a folder. Beyond the client and the
 * JSON configuration, the class keeps no state between calls.
 */
package unnamed

import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.WorkspaceShellCreateRequest
import dev.opencode.android.api.WorkspaceShellEnvelope
import dev.opencode.android.api.WorkspaceShellOutputEnvelope
import dev.opencode.android.api.WorkspaceVcsBranchListResponse
import dev.opencode.android.api.WorkspaceVcsEnvelope
import dev.opencode.android.api.WorkspaceVcsStatusResponse
import dev.opencode.android.api.WorkspaceFsListResponse
import dev.opencode.android.api.apiJson
import dev.opencode.android.api.get
import dev.opencode.android.api.request
import java.net.URLEncoder
import kotlinx.coroutines.delay

internal class WorkspaceRemoteSource(
    private val apiClient: OpenCodeApiClient,
    private val pathResolver: WorkspacePaths
) {
    private val json = apiJson

    suspend fun getVcsStatus(directory: String?): VcsStatus? {
        // A null directory sends no query; otherwise the path goes into a bracketed key, so "/a b"
        // becomes "?location%5Bdirectory%5D=%2Fa+b".
        val query = directory?.let { "?location%5Bdirectory%5D=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        val branch = apiClient.get("/api/vcs$query", WorkspaceVcsEnvelope.serializer()).data
        // Retry once after a short pause when no VCS provider was reported.
        val vcsDir = if (branch.provider == null) {
            delay(600L)
            apiClient.get("/api/vcs$query", WorkspaceVcsEnvelope.serializer()).data
        } else {
            branch
        }

        val changes = apiClient.get(
            "/api/vcs/status$query",
            WorkspaceVcsStatusResponse.serializer()
        ).data

        // If no current branch was reported, the branch list is asked instead, taking the first
        // name that is neither "origin" nor ends in '/'; any failure there gives null.
        val currentBranch = vcsDir.branch?.current ?: runCatching {
            apiClient.get(
                "/api/vcs/branch$query",
                WorkspaceVcsBranchListResponse.serializer()
            ).data.firstOrNull { it != "origin" && !it.endsWith('/') }
        }.getOrNull()

        // Null comes back only when the second attempt still has no provider, no branch was found
        // and nothing changed.
        if (vcsDir.provider == null && currentBranch == null && changes.isEmpty()) {
            return null
        }

        // changed counts every entry, while other statuses such as "renamed" count nowhere else:
        // added, modified and renamed give changed 3, added 1, modified 1, deleted 0.
        return VcsStatus(
            branch = currentBranch,
            changed = changes.size,
            added = changes.count { it.status == "added" },
            deleted = changes.count { it.status == "deleted" },
            modified = changes.count { it.status == "modified" }
        )
    }

    suspend fun listFiles(path: String): WorkspaceFileListing {
        val normalizedPath = path.normalize()
        if (normalizedPath == null) {
            throw IllegalArgumentException("Path leaves the workspace")
        }
        // An empty normalized path means the workspace root and sends no query.
        val query = normalizedPath.takeIf { it.isNotEmpty() }?.let { "?path=" + URLEncoder.encode(it, "UTF-8") }.orEmpty()
        val response = apiClient.get("/api/fs/list$query", WorkspaceFsListResponse.serializer())

        val currentPath = response.location?.directory.orEmpty()
        val normalizedDir = normalizedPath.normalize()
        val entries = if (normalizedDir == null) {
            emptyList<WorkspaceFileEntry>()
        } else {
            // Listing "src" keeps "src/main" but drops "src" itself and "src/main/App.kt"; at the
            // root "" a name without a slash such as "README.md" is kept. Folders sort first, then
            // by case-insensitive name, then by full path.
            response.data.mapNotNull { dto ->
                val isFolder = dto.type == "directory" || dto.path.endsWith("/")
                val entryPath = dto.path.normalize()
                // Keep only direct children of the listed directory.
                if (entryPath != null && entryPath.isNotEmpty() && entryPath != normalizedDir && entryPath.substringBeforeLast('/', "") == normalizedDir) {
                    // The response carries no size that is read here, so every entry gets 0.
                    WorkspaceFileEntry(
                        path = entryPath,
                        isFolder = isFolder,
                        size = 0L
                    )
                } else {
                    null
                }
            }.distinctBy { it.path }.sortedWith(
                compareBy<WorkspaceFileEntry>({ !it.isFolder }, { it.path.substringAfterLast('/').lowercase() }, { it.path })
            )
        }

        return WorkspaceFileListing(
            directory = currentPath,
            entries = entries
        )
    }

    suspend fun getShellSession(sessionId: String) =
        apiClient.get("/api/shell/$sessionId", WorkspaceShellEnvelope.serializer()).data

    /**
     * The cursor is passed through unchanged.
     */
    suspend fun readShellOutput(sessionId: String, cursor: Long) =
        apiClient.get("/api/shell/$sessionId/output?cursor=$cursor", WorkspaceShellOutputEnvelope.serializer()).data

    suspend fun createShell(command: String, cwd: String, timeout: Long?): Any? {
        val body = json.encodeToJsonElement(
            WorkspaceShellCreateRequest.serializer(),
            WorkspaceShellCreateRequest(command, cwd, timeout)
        )
        // The request is encoded to a JSON element first, then posted; the unwrapped data is
        // returned untyped.
        return apiClient.request(
            "POST",
            "/api/shell",
            body,
            WorkspaceShellEnvelope.serializer()
        ).data
    }

    companion object
}
