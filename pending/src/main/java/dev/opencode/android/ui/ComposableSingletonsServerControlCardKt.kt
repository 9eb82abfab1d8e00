/*
 * Holds four fixed button labels for the server control card: start, stop, resetting credentials
 * and copying logs. Each is a row-scoped composable that resolves its text from string resources
 * during composition, so it follows the current locale.
 */
package dev.opencode.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

// Shared button labels of the server control card.
internal object `ComposableSingletons$ServerControlCardKt` {
    /**
     * Stored as object properties, so every use reuses the same lambda instance.
     */
    internal val `lambda$1367830264`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.server_start),
        )
    }
    internal val `lambda$-713939718`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.server_stop),
        )
    }
    internal val `lambda$-1895813535`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.server_reset_credentials),
        )
    }
    internal val `lambda$1348573344`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.server_copy_logs),
        )
    }
}
