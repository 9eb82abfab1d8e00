// Library cases of MultiStateCoroutine left out of the build (merged library code; the real library holds it)
package unnamed

import android.webkit.WebView
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

// markRunFailed is app code that nothing calls, for a chat state that stands nowhere.
suspend fun markRunFailed(viewModel: ChatViewModel, error: RunResult, hadMessages: Boolean): Unit {
    val flow = viewModel.state
    viewModel.refresh()
    val messages = flow.value.messages
    val current2 = messages.lastOrNull { it.role == MessageRole.ASSISTANT }
    // This is also true when there is no assistant message at all.
    val isEmpty = current2?.error == null
    // Only report the failure when the last assistant message carries no error yet
    if (hadMessages && isEmpty) {
        flow.update { current3 ->
            var message = (error as RunFailure).message
            if (message.isBlank()) {
                message = "The run failed."
            }
            current3.copy(errorText = message)
        }
    }
}

suspend fun runLocked(mutex: SerialExecutor, forceSend: Boolean, evaluateRequest: suspend () -> Any?): Any? {
    val current = LockedTask(null, evaluateRequest, mutex, forceSend)
    return mutex.execute(forceSend, current)
}

suspend fun runWithHandler(nf: TaskRunner, resume: Boolean, emit: suspend (Any?) -> Any?): Any? {
    val current = HandlerTask(resume, nf, emit, null)
    return coroutineScope(current)
}

suspend fun scaleOverlay(animatable: AnimatedFloat, darkMode: Boolean, block: MotionSpec): Unit {
    val alpha = if (darkMode) 1f else 0.8f
    animatable.animateTo(alpha, block)
}
