package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

/**
 * The sessions destination's effect on the activity's routes (SessionListContent2): a new-chat route (share,
 * launcher shortcut) makes its chat once the server runs (a temporary one for kind 6); the chat screen takes its text.
 */
class SessionRouteEffect(
    private val viewModel: SessionListViewModel,
    private val routes: ChatEventState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val current = routes.events.value ?: return
        val request = current.action as? ChatRequest ?: return
        if (current.handled || current.pendingTarget != null) return
        @Suppress("UNCHECKED_CAST")
        (viewModel.uiState as StateFlow<SessionListState>).first { it.status == LoadStatus.Ready }
        routes.events.value = ChatEvent(current.requestId, request, false, "new")
        viewModel.setTemporaryMode(request.kind == 6)
        viewModel.createChat()
    }
}
