package unnamed

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

// The workspace's git status lookup (SuspendActionTask's last kind asks WorkspaceRemoteSource.getVcsStatus for a folder).

/** The status found for the folder last asked about, and whether a lookup runs. */
data class LookupUiState(
    val status: VcsStatus? = null,
    val loading: Boolean = false,
)

class LookupViewModel : ViewModel() {
    val state = MutableStateFlow(LookupUiState())
}
