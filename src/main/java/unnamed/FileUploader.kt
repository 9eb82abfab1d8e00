package unnamed

import java.io.File

/**
 * Keeps the artifacts a turn wrote: each one's current file is stored in the artifact history as the next version
 * (artifact-history/<slug>/v<N>.<extension>) unless it equals the newest stored version.
 */
class FileUploader(private val history: ArtifactHistory) {
    fun download(blobs: List<ArtifactRef>) {
        for (ref in blobs) {
            val file = history.fileFor(ref)
            if (!file.isFile) continue
            val entries = history.listEntries(ref.name)
            val newest = entries.lastOrNull()
            if (newest != null && newest.second.readBytes().contentEquals(file.readBytes())) continue
            val target = File(File(history.historyDir, ref.name), "v${(newest?.first ?: 0) + 1}.${ref.kind.extension}")
            target.parentFile?.mkdirs()
            file.copyTo(target, overwrite = true)
        }
    }
}
