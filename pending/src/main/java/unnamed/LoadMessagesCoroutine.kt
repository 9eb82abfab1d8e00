package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update

internal class LoadMessagesCoroutine(
    private val viewModel: ChatViewModel,
) {
    suspend operator fun invoke() {
        val sessionId = viewModel.sessionId
        val state = viewModel.uiState
        val repository = viewModel.sessionRepository
        viewModel.loadMessages(true)
        val busyIds = runCatching { repository.busySessionIds() }
            .getOrElse { cause ->
                if (cause is CancellationException) throw cause
                null
            }
        if (busyIds != null) {
            val busy = busyIds.contains(sessionId)
            // Only when a busy session turns idle does the view model load messages a second time,
            // now with false, before busy is cleared.
            if (!busy && state.value.busy) {
                viewModel.loadMessages(false)
            }
            // An idle session also drops its busy status and detail.
            state.update {
                it.copy(
                    busy = busy,
                    busyStatus = if (busy) it.busyStatus else null,
                    busyDetail = if (busy) it.busyDetail else null,
                )
            }
        }
        val todos = runCatching { repository.listTodos(sessionId) }
            .getOrElse { cause ->
                if (cause is CancellationException) throw cause
                null
            }
        if (todos != null) {
            state.update { it.copy(todos = todos) }
        }
    }
}
