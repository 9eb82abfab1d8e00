package unnamed

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * "Export all data" into the document the user picked (BackupCoroutine kind 16 writes it): the context whose resolver
 * opens the document, whether chats are included, the exporter, and the job's progress.
 */
class DocumentExporter(@JvmField val context: Context, @JvmField val exportFlag: Boolean, @JvmField val source: ChatExporter) {
    @JvmField
    val progress = MutableStateFlow<ExportProgress?>(null)
}
