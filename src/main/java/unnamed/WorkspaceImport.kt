package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.lifecycle.ViewModel
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

// The workspace's file import (ContinuationTask kind 19 runs it): picked documents are copied into a workspace folder
// (BackgroundBlock, on IO), then the folder is listed again through WorkspaceRemoteSource.

/** The folder shown, its listing, and the import's progress and outcome. */
data class ImportState(
    val directory: String = "",
    val listing: WorkspaceFileListing? = null,
    val busy: Boolean = false,
    val error: String? = null,
    val message: String? = null,
)

internal class ImportViewModel(
    val context: Context,
    val workspaceDir: File,
    private val source: WorkspaceRemoteSource,
) : ViewModel() {
    val state = MutableStateFlow(ImportState())

    /** Lists the shown folder again. */
    suspend fun reload() {
        val listing = source.listFiles(state.value.directory)
        state.update { it.copy(listing = listing) }
    }
}

/** Copies each picked document (a content Uri) into the workspace folder under its display name. */
internal class BackgroundBlock(
    private val viewModel: ImportViewModel,
    private val directory: String,
    private val files: List<*>,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val target = File(viewModel.workspaceDir, directory.normalize() ?: throw IllegalArgumentException("Path leaves the workspace"))
        target.mkdirs()
        val resolver = viewModel.context.contentResolver
        for (uri in files) {
            uri as Uri
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            } ?: uri.lastPathSegment?.substringAfterLast('/') ?: "file"
            resolver.openInputStream(uri)!!.use { input -> File(target, name.replace('/', '_')).outputStream().use { input.copyTo(it) } }
        }
        return Unit
    }
}
