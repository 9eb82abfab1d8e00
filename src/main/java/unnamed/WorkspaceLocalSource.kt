package unnamed

import java.io.File
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path

// The workspace folder on the device, whose files AppTaskLambda kinds 17 to 19 delete, size and list (and kind 16 checks for binary text).
class WorkspaceLocalSource(@JvmField val directory: File) {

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

    companion object {
        /** Folders first, then by name ignoring case, with the full path as tie-break (as WorkspaceRemoteSource lists). */
        @JvmField
        val ORDER: Comparator<WorkspaceFileEntry> =
            compareBy<WorkspaceFileEntry>({ !it.isFolder }, { it.path.substringAfterLast('/').lowercase() }, { it.path })

        /** A listing shows the entries that exist (a dangling link does not). */
        @JvmStatic
        fun isListed(path: Path): Boolean = Files.exists(path, LinkOption.NOFOLLOW_LINKS)

        /** Text with a NUL byte is taken for binary. */
        @JvmStatic
        fun isBinary(bytes: ByteArray): Boolean = bytes.contains(0.toByte())
    }
}
