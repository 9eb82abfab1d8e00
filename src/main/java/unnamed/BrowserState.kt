package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** What the agent browser shows: whether its screen is visible, and the host of the page it is on. */
class BrowserState {
    @JvmField
    val visible = MutableStateFlow(false)

    @JvmField
    @Volatile
    var host: String? = null
}
