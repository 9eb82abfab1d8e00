/*
 * Turns the OpenCode server's command and file-system endpoints into suggestion lists.
 * listCommands and findFiles each call one endpoint, drop entries whose name or path is blank or
 * repeated, and map the rest to suggestion objects. searchFiles wraps findFiles and retries
 * without the directory scope when a scoped request fails with ApiFailure.
 */
package unnamed

import dev.opencode.android.api.CommandDto
import dev.opencode.android.api.CommandListResponse
import dev.opencode.android.api.FsEntryDto
import dev.opencode.android.api.FsEntryListResponse
import dev.opencode.android.api.ApiFailure
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.api.get
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers

internal class OpenCodeRepository(private val apiClient: OpenCodeApiClient) {
    private val ioDispatcher = Dispatchers.IO

    /**
     * For a repeated name the first command wins; a blank description becomes null, like a missing
     * one.
     */
    suspend fun listCommands(): List<CommandSuggestion> =
        apiClient.get(path = "/api/command", serializer = CommandListResponse.serializer())
            .data
            .filter { it.name.isNotBlank() }
            .distinctBy { it.name }
            .map { command: CommandDto ->
                CommandSuggestion(name = command.name, description = command.description?.takeIf { it.isNotBlank() })
            }

    suspend fun findFiles(limit: Int, query: String, directory: String?): List<FileSuggestion> {
        // The key location[directory] is written already percent-encoded; only the directory value
        // goes through URLEncoder.
        val encodedDirectory = directory?.let { "location%5Bdirectory%5D=${URLEncoder.encode(it, "UTF-8")}" }
        // A non-blank query uses the find endpoint with a server-side limit; a blank one lists the
        // directory, or the default listing when directory is null.
        val entries = if (query.isNotBlank()) {
            val directoryQuery = encodedDirectory?.let { "&$it" }.orEmpty()
            apiClient.get(
                path = "/api/fs/find?query=${URLEncoder.encode(query, "UTF-8")}&limit=$limit$directoryQuery",
                serializer = FsEntryListResponse.serializer(),
            ).data
        } else {
            val path = encodedDirectory?.let { "/api/fs/list?$it" } ?: "/api/fs/list"
            // Directories come first because false sorts before true, then entries are ordered by
            // path.
            apiClient.get(path = path, serializer = FsEntryListResponse.serializer()).data
                .sortedWith(compareBy<FsEntryDto>({ it.type != "directory" }, { it.path }))
        }
        // take(limit) runs after filtering, so the listing branch, which sends no limit, is capped
        // here too; a limit of 0 gives an empty list and a negative one makes take throw.
        return entries
            .filter { it.path.isNotBlank() }
            .distinctBy { it.path }
            .take(limit)
            .map { entry ->
                FileSuggestion(path = entry.path, isDirectory = entry.type == "directory")
            }
    }

    /** Falls back to searching without the directory when the scoped request fails. */
    suspend fun searchFiles(limit: Int, query: String, directory: String?): List<FileSuggestion> = try {
        findFiles(limit = limit, query = query, directory = directory)
    } catch (throwable: ApiFailure) {
        // An unscoped request has nothing to fall back to, so its failure is rethrown; a failure
        // of the retry also propagates.
        if (directory == null) throw throwable
        findFiles(limit = limit, query = query, directory = null)
    }
}
