package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What the agent usage screen shows: the server's usage totals over all sessions. */
data class AgentUsageState(
    @JvmField val loading: Boolean = true,
    @JvmField val summary: UsageSummary? = null,
    @JvmField val error: String? = null,
)

/** The agent usage screen (ScreenContentLambda case 1): loads the usage statistics in the device's time zone. */
class AgentUsageViewModel(private val queries: RemoteQueries) : ViewModel() {
    private val mutableState = MutableStateFlow(AgentUsageState())
    @JvmField val state: StateFlow<AgentUsageState> = mutableState

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            mutableState.update { it.copy(loading = true, error = null) }
            try {
                val summary = queries.getSessionStats(TimeZone.getDefault().id)
                mutableState.update { it.copy(loading = false, summary = summary) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                mutableState.update { it.copy(loading = false, error = ProviderSetupViewModel.describeError(e)) }
            }
        }
    }
}
