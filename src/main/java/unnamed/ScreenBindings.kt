/*
 * Draws the saved-permissions list from SavedPermissionsUiState and passes each user action back
 * through callbacks; ModelListScreen only forwards to the top-level composable of that name. The
 * screen reads the state's loading, error, permissions, revoking and message fields and never
 * changes them itself.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R
import java.text.DateFormat
import java.util.Date

/** Screens of the nav graph that ScreenContentLambda calls as ScreenBindings.* (saved permissions; the models list). */
object ScreenBindings {

    /** The saved permissions: each grant with its time, revoked by its button; the notice of a revoke as a snackbar. */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun SavedPermissionsScreen(
        state: SavedPermissionsUiState,
        onBack: () -> Unit,
        onLoad: () -> Unit,
        onRevoke: (SavedPermission) -> Unit,
        onClearMessage: () -> Unit,
    ) {
        // remember keeps one snackbar host across recompositions.
        val snackbar = remember { SnackbarHostState() }
        // Keyed on the message, so a new text restarts the effect. showSnackbar suspends until the
        // snackbar is dismissed, and onClearMessage then resets the message, so the same text
        // shown later counts as a change.
        LaunchedEffect(state.message) {
            state.message?.let {
                snackbar.showSnackbar(it)
                onClearMessage()
            }
        }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.permissions_saved_title)) },
                    navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
                )
            },
            snackbarHost = { SnackbarHost(snackbar) },
        ) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                // The progress bar sits above the rows instead of replacing them, so a reload
                // keeps the old list in view.
                if (state.loading) item { LinearProgressIndicator() }
                // An error adds a retry row that calls onLoad, and the rows below it still draw.
                state.error?.let { error ->
                item { LoadErrorRow(error, onLoad) }
                }
                // The empty text needs all three checks, so it doesn't flash during the first load
                // or appear beside an error row.
                if (!state.loading && state.error == null && state.permissions.isEmpty()) {
                    item { ListItem(headlineContent = { Text(stringResource(R.string.permissions_saved_empty)) }) }
                }
                // Rows are keyed by id, so a row keeps its identity when a revoke removes another
                // row from the list.
                @Suppress("UNCHECKED_CAST")
                items(state.permissions as List<SavedPermission>, key = { it.id }) { permission ->
                    ListItem(
                        headlineContent = { Text(permission.action) },
                        supportingContent = {
                            Text(listOf(permission.resource, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(Date(permission.updatedAt))).joinToString("\n"))
                        },
                        trailingContent = {
                            if (permission.id in state.revoking) {
                                // A spinner replaces the button while the id is in revoking, so
                                // the same row can't be revoked twice at once.
                                CircularProgressIndicator()
                            } else {
                                TextButton(onClick = { onRevoke(permission) }) { Text(stringResource(R.string.permissions_revoke)) }
                            }
                        },
                    )
                }
            }
        }
    }

    /** The models list (ScreenContentLambda's default case): the built ModelListScreen. */
    @JvmStatic
    @Composable
    fun ModelListScreen(state: ModelListState, onBack: () -> Unit, onLoad: () -> Unit) = unnamed.ModelListScreen(state, onBack, onLoad)
}
