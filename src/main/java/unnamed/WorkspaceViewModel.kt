package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dev.opencode.android.api.OpenCodeApiClient
import java.io.File
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.StandardOpenOption
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The workspace screen's view model: the folder shown comes from the server's file list, its files are read
// through the server (AppTaskLambda kind 16), deleted, sized and, without the server, listed in the workspace folder on
// the device (kinds 17-19); picked documents are imported there (ContinuationTask kind 19); the folder's git status is
// looked up (SuspendActionTask kind 20) and a repository is cloned through the shell API (CloneWorkspaceShellJob).

/** A git clone running in a server shell: its id, the output so far, and how it ended. */
data class CloneShell(
    @JvmField val name: String,
    @JvmField val id: String? = null,
    @JvmField val output: String = "",
    @JvmField val status: String? = null,
    @JvmField val exitCode: Int? = null,
    @JvmField val error: String? = null,
)

/** Which folder (key, its workspace path) at which position of the browser is asked for. */
data class ListingRequest(@JvmField val key: String, @JvmField val index: Int)

/** The folder's entries as last listed; loading while a refresh runs. */
data class LoadedListing(
    @JvmField val key: String,
    @JvmField val index: Int,
    @JvmField val items: List<WorkspaceFileEntry>,
    @JvmField val loading: Boolean,
)

/**
 * The folder shown (its workspace path and the server's name for it), its entries, the import's progress, the last
 * error or message, the folder's git status and the clone in progress.
 */
data class WorkspaceState(
    @JvmField val path: String = "",
    @JvmField val directory: String = "",
    @JvmField val entries: List<WorkspaceFileEntry> = emptyList(),
    @JvmField val loading: Boolean = false,
    @JvmField val busy: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val message: String? = null,
    @JvmField val status: VcsStatus? = null,
    @JvmField val statusLoading: Boolean = false,
    @JvmField val shell: CloneShell? = null,
    @JvmField val detail: LoadedListing? = null,
)

@Suppress("UNCHECKED_CAST")
internal class WorkspaceViewModel(
    @JvmField val context: Context,
    private val remote: WorkspaceRemoteSource,
    private val api: OpenCodeApiClient,
    @JvmField val directory: File,
) : ViewModel() {
    @JvmField
    val state = MutableStateFlow(WorkspaceState())
    private var cloneJob: Job? = null

    fun load() {
        viewModelScope.launch { reload() }
    }

    fun openFolder(path: String) {
        state.update { it.copy(path = path, entries = emptyList()) }
        load()
    }

    /** Opens the parent folder; false at the workspace root. */
    fun up(): Boolean {
        val path = state.value.path
        if (path.isEmpty()) return false
        openFolder(path.substringBeforeLast('/', ""))
        return true
    }

    /** Lists the shown folder again, with the files' sizes, then looks up its git status. */
    suspend fun reload() {
        val path = state.value.path
        state.update { it.copy(loading = true) }
        try {
            val listing = remote.listFiles(path)
            val entries = io(AppTaskLambda(this, listing, null, 18.toByte())) as List<WorkspaceFileEntry>
            state.update { if (it.path == path) it.copy(directory = listing.directory, entries = entries, loading = false, error = null) else it }
            val root = if (path.isEmpty()) listing.directory else listing.directory.removeSuffix("/$path")
            viewModelScope.launch { SuspendActionTask(this@WorkspaceViewModel, remote, path, "$root/", null, 20.toByte())(this) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Without the server the folder is listed on the device.
            val entries = runCatching { io(AppTaskLambda(this, path, null, 19.toByte())) as List<WorkspaceFileEntry> }.getOrNull()
            state.update {
                if (it.path != path) it
                else if (entries != null) it.copy(entries = entries, loading = false, status = null)
                else it.copy(loading = false, error = e.message ?: "Listing failed")
            }
        }
    }

    /** The folder's entries for the browser at request, or null when the listing fails. */
    suspend fun load(request: ListingRequest): List<WorkspaceFileEntry>? =
        try {
            remote.listFiles(request.key).entries
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }

    /** The file's text (at most 256 KiB, not binary), or null. */
    suspend fun readText(entry: WorkspaceFileEntry): String? =
        try {
            io(AppTaskLambda(api, entry.path, null, 16.toByte())) as String?
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            state.update { it.copy(error = e.message ?: "Read failed") }
            null
        }

    fun delete(entry: WorkspaceFileEntry) {
        viewModelScope.launch {
            try {
                io(AppTaskLambda(this@WorkspaceViewModel, entry, null, 17.toByte()))
                state.update { it.copy(message = "Deleted " + entry.path.substringAfterLast('/')) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                state.update { it.copy(error = e.message ?: "Delete failed") }
            }
            reload()
        }
    }

    /** Clones url into the folder name inside the shown folder, through a server shell. */
    fun clone(url: String, name: String) {
        val current = state.value
        state.update { it.copy(shell = CloneShell(name)) }
        cloneJob = viewModelScope.launch {
            CloneWorkspaceShellJob(remote, current.directory + "/" + name, url, current.directory, this@WorkspaceViewModel, name).run()
        }
    }

    fun stopClone() {
        cloneJob?.cancel()
        cloneJob = null
        val id = state.value.shell?.id ?: return
        state.update { it.copy(shell = it.shell?.copy(status = "stopped")) }
        viewModelScope.launch { ContinuationTask(api, id, 20.toByte())(this) }
    }

    fun dismissClone() {
        state.update { it.copy(shell = null) }
    }

    /** The clone ended (done or failed): the folder is listed again. */
    fun finish() {
        cloneJob = null
        load()
    }

    fun clearMessage() {
        state.update { it.copy(message = null, error = null) }
    }

    /** The file a workspace path names, or null when the path leaves the workspace. */
    fun resolve(path: String): Path? {
        val normalized = AppFunctions.normalizeWorkspacePath(path) ?: return null
        val root = directory.toPath().toAbsolutePath().normalize()
        val resolved = root.resolve(normalized).normalize()
        return if (resolved.startsWith(root)) resolved else null
    }

    /** One listed file or folder, by its path relative to the workspace root. */
    fun entryOf(root: Path, path: Path): WorkspaceFileEntry =
        WorkspaceFileEntry(root.relativize(path.toAbsolutePath().normalize()).toString().replace(File.separatorChar, '/'), Files.isDirectory(path, LinkOption.NOFOLLOW_LINKS), 0L)

    private suspend fun io(block: Any): Any? = withContext(Dispatchers.IO, block as suspend CoroutineScope.() -> Any?)

    companion object {
        /** Folders first, then by name ignoring case, with the full path as tie-break (as WorkspaceRemoteSource lists). */
        @JvmField
        val ORDER: Comparator<WorkspaceFileEntry> =
            compareBy<WorkspaceFileEntry>({ !it.isFolder }, { it.path.substringAfterLast('/').lowercase() }, { it.path })

        /** A listing shows the entries that exist (a dangling link does not). */
        @JvmStatic
        fun isListed(path: Path): Boolean = Files.exists(path)

        /** Text with a NUL byte is taken for binary. */
        @JvmStatic
        fun isBinary(bytes: ByteArray): Boolean = bytes.contains(0.toByte())
    }
}

/** The shell command that clones url into target. */
internal object ShellNames {
    fun build(target: String, url: String): String = "git clone -- " + quote(url) + " " + quote(target)

    private fun quote(value: String): String = "'" + value.replace("'", "'\\''") + "'"
}
