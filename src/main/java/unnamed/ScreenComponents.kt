package unnamed

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.opencode.android.runtime.InstallUiState
import dev.opencode.android.ui.InstallScreen

/** Screens ServerScreenContent draws: the install gate and the memory notice's buttons. */
object ScreenComponents {
    /** The install gate until a runtime is installed. */
    @JvmStatic
    @Composable
    fun renderError(state: InstallUiState, onInstall: () -> Unit, onRetry: () -> Unit, onCopyLogs: () -> Unit) {
        InstallScreen(state, onInstall, onRetry, onCopyLogs)
    }

    /** A text button of a dialog. */
    @JvmStatic
    @Composable
    fun renderFab(
        onClick: () -> Unit,
        modifier: Modifier? = null,
        enabled: Boolean = true,
        shape: Any? = null,
        colors: Any? = null,
        elevation: Any? = null,
        content: @Composable () -> Unit,
    ) {
        TextButton(onClick = onClick, modifier = modifier ?: Modifier, enabled = enabled) { content() }
    }
}
