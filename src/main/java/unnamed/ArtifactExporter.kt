/*
 * Exports an artifact in the chosen format and reports progress through Compose state. A PDF goes
 * straight to the renderer's exportPdf. Any other format is rendered to text, with a target name
 * built from the title, and is then either passed on through the ActivityResultLauncher or written
 * to a file and offered through a share chooser. busyState drops to false on success or failure,
 * failures other than cancellation show a toast, and resultState is cleared on every exit.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import dev.opencode.android.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ArtifactExporter(private val exportType: ExportFormat, private val viewModel: WebRenderer, private val request: Artifact, private val fileName: String, private val exportUseCase: ShareAction, private val format: ActivityResultLauncher<String>, private val context: Context, private val resources: Resources, private val busyState: MutableState<Boolean>, private val messageState: MutableState<String?>, private val resultState: MutableState<Any?>) {
    suspend fun export() {
        try {
            if (exportType == ExportFormat.PDF) {
                viewModel.exportPdf(request, fileName)
                busyState.value = false
            } else {
                val source = viewModel.renderToHtml(request, fileName, exportType)
                val target = MarkdownHtml.replaceDots(request.title, exportType)
                busyState.value = false
                // Ordinal 0 parks the text in messageState and launches with the target name;
                // ordinal 1 writes and shares it at once.
                when (exportUseCase.ordinal) {
                    0 -> {
                        messageState.value = source
                        format.launch(target)
                    }
                    1 -> shareArtifact(context, request.refName, target, exportType.mimeType, source)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        } catch (error: CancellationException) {
            // Cancellation is rethrown so the coroutine stops without a toast, and busyState is
            // left untouched on that path.
            throw error
        } catch (error: Throwable) {
            busyState.value = false
            // The message falls back to the exception's class name when it has none.
            Toast.makeText(context, resources.getString(R.string.artifacts_export_failed, error.message ?: error.javaClass.simpleName), Toast.LENGTH_SHORT).show()
        } finally {
            resultState.value = null
        }
    }
}

/** The formats an artifact exports to; the export sheet's rows and texts go by this order. */
enum class ExportFormat(@JvmField val extension: String, @JvmField val mimeType: String) {
    MARKDOWN("md", "text/markdown"),
    PDF("pdf", "application/pdf"),
    HTML("html", "text/html"),
    SVG("svg", "image/svg+xml"),
    /**
     * MERMAID and TEXT share a MIME type and differ only by extension.
     */
    MERMAID("mmd", "text/plain"),
    TEXT("txt", "text/plain"),
}

/** Shares the exported text as a file of the app's FileProvider (MultiTaskCoroutine kind 0 writes it), titled with the artifact's name. */
suspend fun shareArtifact(context: Context, name: String, fileName: String, mimeType: String, text: String) {
    val uri = withContext(Dispatchers.IO, MultiTaskCoroutine(context, fileName, text, null, 0.toByte()) as suspend CoroutineScope.() -> Uri)
    // The read grant lets the receiving app open the URI, and NEW_TASK is needed when context is
    // not an Activity.
    val send = Intent(Intent.ACTION_SEND).setType(mimeType).putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    context.startActivity(Intent.createChooser(send, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
