package unnamed

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The artifact store the export, the Drive backup and the restore read (ServiceFactory kind: ArtifactHistory(workspaceDir,
// root/artifact-history)). An artifact is one file under workspace/artifacts/<slug>/ (ArtifactUtils.SYSTEM_PROMPT);
// earlier versions are kept as artifact-history/<slug>/v<N>.<extension>. Only the members the callers use; a version's
// text, the versions, the artifacts of paths and a restored file's write are the first-commit bodies (MultiTaskCoroutine
// kind 1, AppTaskLambda kinds 3 and 2, ActionContinuation kind 2).

/** The four artifact file types, in the order ArtifactUtils.renderHtml switches on. */
enum class ArtifactKind(@JvmField val fileName: String, @JvmField val extension: String, @JvmField val mimeType: String) {
    HTML("index.html", "html", "text/html"),
    SVG("image.svg", "svg", "image/svg+xml"),
    MERMAID("diagram.mmd", "mmd", "text/plain"),
    MARKDOWN("doc.md", "md", "text/markdown");

    companion object {
        /** The kind of a file name by its extension, or null for a file that is no artifact. */
        @JvmStatic
        fun forFile(name: String): ArtifactKind? = entries.firstOrNull { name.substringAfterLast('.', "") == it.extension }
    }
}

/** artifacts/<name>/<file> in the workspace. */
data class ArtifactRef(@JvmField val name: String, @JvmField val file: String) {
    @JvmField val kind: ArtifactKind = ArtifactKind.forFile(file) ?: ArtifactKind.MARKDOWN
}

/** One stored version of an artifact: its number, time and size. */
data class FileStat(@JvmField val version: Int, @JvmField val updatedAt: Long, @JvmField val sizeBytes: Long)

class ArtifactHistory(@JvmField val workspaceDir: File, @JvmField val historyDir: File) {

    /** The reference of an artifact path, or null (ArtifactUtils.parseArtifactPath). */
    fun parseRef(path: String): ArtifactRef? = ArtifactUtils.parseArtifactPath(path)

    fun fileFor(ref: ArtifactRef): File = File(File(File(workspaceDir, "artifacts"), ref.name), ref.file)

    /** The archived versions of a slug as (version, file), oldest first. */
    fun listEntries(slug: String): List<Pair<Int, File>> =
        File(historyDir, slug).listFiles().orEmpty()
            .mapNotNull { file -> file.name.removePrefix("v").substringBefore('.').toIntOrNull()?.let { it to file } }
            .sortedBy { it.first }

    fun toArtifact(ref: ArtifactRef): Artifact? {
        val file = fileFor(ref)
        if (!file.isFile) return null
        // The current file is the newest stored version once a turn has kept it (FileUploader); 1 before any is stored.
        val version = listEntries(ref.name).maxOfOrNull { it.first } ?: 1
        return Artifact(ref, ArtifactUtils.toDisplayTitle(ref.name), file.length(), file.lastModified(), version, null)
    }

    /** Every artifact in the workspace, by slug. */
    fun listArtifacts(): List<Artifact> = File(workspaceDir, "artifacts").listFiles().orEmpty().filter { it.isDirectory }.sortedBy { it.name }.flatMap { dir ->
        dir.listFiles().orEmpty().filter { it.isFile && ArtifactKind.forFile(it.name) != null }.sortedBy { it.name }
            .mapNotNull { toArtifact(ArtifactRef(dir.name, it.name)) }
    }

    suspend fun loadArtifacts(): List<Artifact> = withContext(Dispatchers.IO) { listArtifacts() }

    /** The stored versions of a slug, oldest first (AppTaskLambda kind 3). */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadVersions(slug: String): List<FileStat> =
        withContext(Dispatchers.IO, AppTaskLambda(this, slug, null, 3.toByte()) as suspend CoroutineScope.() -> List<FileStat>)

    /** The artifacts of workspace paths; a path that is no artifact or has no file is left out (AppTaskLambda kind 2). */
    @Suppress("UNCHECKED_CAST")
    suspend fun resolve(paths: List<String>): List<Artifact> =
        withContext(Dispatchers.IO, AppTaskLambda(paths, this, null, 2.toByte()) as suspend CoroutineScope.() -> List<Artifact>)

    /** The text of one version (MultiTaskCoroutine kind 1). */
    suspend fun loadVersion(version: Int, artifact: Artifact): String? =
        withContext(Dispatchers.IO, MultiTaskCoroutine(version, artifact, this, null, 1.toByte()) as suspend CoroutineScope.() -> String?)

    /** Writes a restored artifact file unless the path is no artifact; false then (ActionContinuation kind 2). */
    suspend fun writeArtifact(folder: String, name: String, bytes: ByteArray): Boolean =
        withContext(Dispatchers.IO, ActionContinuation(folder, name, this, bytes, null, 2.toByte()) as suspend CoroutineScope.() -> Boolean)

    companion object {
        /** An artifact's slug. */
        @JvmField
        val pattern = Regex("^[a-z0-9][a-z0-9_-]{0,63}$")
    }
}
