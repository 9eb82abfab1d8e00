package unnamed

// What WorkspaceRemoteSource returns for the workspace screen, and how it reads workspace paths.

/** Git state of the workspace: current branch and counts of changed files. */
data class VcsStatus(
    @JvmField val branch: String?,
    @JvmField val changed: Int,
    @JvmField val added: Int,
    @JvmField val deleted: Int,
    @JvmField val modified: Int,
)

/** One file or folder of a listing, by its workspace-relative path. */
data class WorkspaceFileEntry(@JvmField val path: String, @JvmField val isFolder: Boolean, @JvmField val size: Long)

/** The direct children of one workspace directory. */
data class WorkspaceFileListing(@JvmField val directory: String, @JvmField val entries: List<WorkspaceFileEntry>)

/** Resolves workspace-relative paths (see AppFunctions.normalizeWorkspacePath). */
class WorkspacePaths

/** The path in workspace form, or null when it leaves the workspace. */
internal fun String.normalize(): String? = AppFunctions.normalizeWorkspacePath(this)
