package unnamed

import androidx.lifecycle.ViewModel
import dev.opencode.android.model.PermissionRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

// The permission requests of a session and the answers in flight (SuspendActionTask kind 17 settles one).

/** The requests still open, the ids being answered, and the error of each failed answer. */
data class PermissionUiState(
    val requests: List<PermissionRequest> = emptyList(),
    val pendingIds: Set<String> = emptySet(),
    val errors: Map<String, String> = emptyMap(),
)

class PermissionViewModel(val api: SessionRepository, val sessionId: String, requests: List<PermissionRequest>) : ViewModel() {
    val state = MutableStateFlow(PermissionUiState(requests = requests))

    /** The request is answered: it leaves the open list. */
    fun markSettled(requestId: String) {
        state.update { it.copy(requests = it.requests.filter { request -> request.id != requestId }) }
    }

    companion object {
        fun errorText(e: Throwable): String = e.message?.takeIf { it.isNotBlank() } ?: e.javaClass.simpleName
    }
}
