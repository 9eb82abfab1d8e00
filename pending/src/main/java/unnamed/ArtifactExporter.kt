package unnamed

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import dev.opencode.android.R
import kotlinx.coroutines.CancellationException

class ArtifactExporter(private val exportType: ExportFormat, private val viewModel: ArtifactRenderer, private val request: Artifact, private val fileName: String, private val exportUseCase: ExportAction, private val format: SaveLauncher, private val context: Context, private val resources: Resources, private val busyState: x12, private val messageState: x12, private val resultState: x12) {
    suspend fun export() {
        try {
            if (exportType == ExportFormat.PDF) {
                viewModel.exportPdf(request, fileName)
                busyState.value = false
            } else {
                val source = viewModel.render(request, fileName, exportType)
                val target = ExportFiles.fileName(request.document.title, exportType)
                // Busy is cleared before the save launcher or share step, not after it.
                busyState.value = false
                // Ordinal 0 keeps the rendered content in messageState and opens the save
                // launcher; 1 passes it directly.
                when (exportUseCase.ordinal) {
                    0 -> {
                        messageState.value = source
                        format.launch(target)
                    }
                    1 -> k93.q0(context, request.name, target, exportType.mimeType, source)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so it is never shown as an export failure.
            throw error
        } catch (error: Throwable) {
            // Falls back to the exception class name when there is no message.
            Toast.makeText(context, resources.getString(R.string.artifacts_export_failed, error.message ?: error.javaClass.simpleName), Toast.LENGTH_SHORT).show()
        } finally {
            // Runs on success, failure and cancellation alike.
            resultState.value = null
        }
    }
}
