package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController

// A written piece of the sessions destination (SessionListContent2): the refresh once the server runs again. The
// list itself is the program's ScopeUtils.SessionsScreen.

/** Once the server runs again while the list shows a load error, the list refreshes (SessionListContent2). */
@Composable
fun SessionsRefresh(host: NavHostController, ready: Boolean, refreshing: Boolean, error: String?, onRefresh: (Boolean) -> Unit) {
    LaunchedEffect(ready) {
        if (ready && error != null && !refreshing) onRefresh(true)
    }
}
