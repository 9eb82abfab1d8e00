package unnamed

// The "Export all" job's types (ZipExportJob, ChatExporter): the progress listener, its phases and the closing counts.

/** The export's steps, in the order ZipExportJob runs them. */
enum class ExportPhase { CHATS, ARTIFACTS, MEMORY }

/** Receives the export's progress after each chat and at each phase. */
fun interface ExportSettings {
    operator fun invoke(progress: ExportProgress)
}

/** What one export wrote: the counts of manifest.json and the per-item errors. */
data class ExportManifest(
    @JvmField val chatCount: Int,
    @JvmField val messageCount: Int,
    @JvmField val artifactCount: Int,
    @JvmField val artifactVersionCount: Int,
    @JvmField val memoryFileCount: Int,
    @JvmField val chatsIncluded: Boolean,
    @JvmField val errors: List<String>,
)
