/*
 * Reloads or stops the chat depending on a mode byte. Mode 0 waits 400 ms and then reloads the
 * messages. Any other value interrupts the session, unlocks the UI, clears the queued input, polls
 * the session and reloads. Failures other than cancellation are stored as the UI error.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun ChatViewModel.refreshStatus(mode : Byte) {
    if (mode == 0.toByte()) {
        delay(400L)
        loadMessages(true)
        return
    }
    try {
        sessionRepository.interruptSession(sessionId)
        val state = uiState
        while (true) {
            val value = state.value
            // The compare-and-set loop retries until the unlock applies to the latest state.
            if (state.compareAndSet(value, value.copy(locked = false, streaming = false, queuedInput = null))) break
        }
        pollSession()
        loadMessages(true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        // The error is written to the UI state instead of being thrown to the caller.
        uiState.update { it.copy(error = ChatViewModel.errorMessage(e)) }
    }
}

/** Stop (mode 1): interrupts the reply and reloads; mode 0 only reloads after a short pause. */
class StatusRefreshTask(
    private val viewModel: ChatViewModel,
    continuation: Continuation<*>?,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = viewModel.refreshStatus(mode)
}
