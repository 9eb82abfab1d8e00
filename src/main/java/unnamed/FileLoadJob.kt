/*
 * Reads the attachment behind a URI on the IO dispatcher through the view model's crashLogger. It
 * then records the outcome in the UI state flow: an error when the read returns null, otherwise
 * the attachment is appended.
 */
package unnamed

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

internal suspend fun loadAttachment(viewModel: ChatViewModel, uri: Uri) {
    val resolved = withContext(Dispatchers.IO) {
        val reader = viewModel.crashLogger
        withContext(Dispatchers.IO) { reader.readAttachment(uri) }
    }
    val uiState = viewModel.uiState
    if (resolved == null) {
        uiState.update { it.copy(error = "Could not read that file.") }
        return
    }
    // An attachment with the same key is not added twice.
    uiState.update { state ->
        if (state.attachments.any { it.key == resolved.key }) {
            state
        } else {
            // A successful add also clears any earlier error.
            state.copy(error = null, attachments = state.attachments + resolved)
        }
    }
}
