package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

private suspend fun ChatViewModel.refreshStatus(mode : Byte) {
    if (mode == 0.toByte()) {
        // Mode 0 skips the interrupt and only reloads after a short pause.
        delay(400L)
        loadMessages(true)
        return
    }
    try {
        sessionRepository.interruptSession(sessionId)
        val state = uiState
        while (true) {
            val value = state.value
            // Retried until the three fields are cleared without overwriting concurrent changes.
            if (state.compareAndSet(value, value.copy(isSending = false, commandRunning = false, pendingCommand = null))) break
        }
        pollSession()
        syncMessages()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        uiState.update { it.copy(errorMessage = errorMessage(e)) }
    }
}
