package unnamed

import android.net.Uri
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// The jobs ActionHandler's bound references launch with a text or a file: kind 1 sends the text as the chat's
// prompt (ChatViewModel), kind 11 removes an integration's credentials and reloads (ProviderSetupViewModel).

class TextActionJob(private val receiver: Any, private val text: String, continuation: Continuation<*>?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() == 1) {
            val viewModel = receiver as ChatViewModel
            viewModel.applyComposerText(text)
            viewModel.sendCurrentInput()
            return
        }
        val viewModel = receiver as ProviderSetupViewModel
        viewModel.stateFlow.update { it.copy(busy = true, error = null) }
        try {
            viewModel.integrations.deleteCredentials(text)
            viewModel.notifyChanged()
            viewModel.refresh()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            viewModel.setError(ProviderSetupViewModel.describeError(e))
        }
        viewModel.stateFlow.update { it.copy(busy = false) }
    }
}

/** ActionHandler kinds 3 and 12: attaches the file at uri to the chat (loadAttachment). */
class ChatUriJob(private val viewModel: ChatViewModel, private val uri: Uri, continuation: Continuation<*>?, kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = loadAttachment(viewModel, uri)
}
