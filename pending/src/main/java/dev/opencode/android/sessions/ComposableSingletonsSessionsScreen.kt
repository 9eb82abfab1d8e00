/*
 * Holds the sessions screen's fixed composable content: icons, button labels, dialog titles and
 * body, menu item texts, and a list loading row. Each value is an object-level val, so the same
 * lambda instance is passed on every recomposition. Receiver types match the slots they fill:
 * RowScope for button content and LazyItemScope for a lazy list item. Text is looked up with
 * stringResource when it is composed, so it follows the current configuration.
 */
package dev.opencode.android.sessions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dev.opencode.android.R

// Stateless composable lambdas shared by the sessions screen.
object ComposableSingletonsSessionsScreen {

    /**
     * The content description lets accessibility services announce this icon, unlike the add and
     * more icons below.
     */
    internal val temporaryIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.VisibilityOff,
            contentDescription = stringResource(R.string.sessions_temporary),
        )
    }

    internal val settingsIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Settings,
            contentDescription = stringResource(R.string.sessions_settings),
        )
    }

    /**
     * With a null contentDescription, accessibility services skip this icon, so any text beside it
     * must carry the meaning.
     */
    internal val addIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Add,
            contentDescription = null,
        )
    }

    internal val newSessionText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sessions_new))
    }

    /**
     * The RowScope receiver lets this lambda be passed directly as a button's content.
     */
    internal val startServerLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sessions_start_server))
    }

    internal val connectModelsLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sessions_connect_models))
    }

    /**
     * The two strings are joined in code with a middle dot, so translators cannot reorder them.
     * The second part is the same resource that connectModelsLabel shows.
     */
    internal val freeModelText: @Composable () -> Unit = {
        Text(text = "${stringResource(R.string.sessions_free_model)} · ${stringResource(R.string.sessions_connect_models)}")
    }

    internal val closeLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.chat_close))
    }

    internal val retryLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sessions_retry))
    }

    /**
     * searchLabel and searchPlaceholder show the same string but are separate values, so either
     * can change without affecting the other.
     */
    internal val searchLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sessions_search))
    }

    internal val searchPlaceholder: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sessions_search))
    }

    /**
     * The LazyItemScope receiver means this row is meant to be emitted as an item inside a lazy
     * list. fillMaxWidth with center arrangement keeps the spinner horizontally centered, and the
     * 24dp padding gives it space on every side.
     */
    internal val loadingRow: @Composable LazyItemScope.() -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // No progress value is given, so the indicator spins indefinitely.
            CircularProgressIndicator()
        }
    }

    internal val emptyActionLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sessions_empty_action))
    }

    internal val renameDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sessions_rename))
    }

    internal val saveLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sessions_save))
    }

    /**
     * Uses the same cancel string as deleteCancelLabel.
     */
    internal val renameCancelLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sessions_cancel))
    }

    internal val deleteDialogTitle: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sessions_delete_title))
    }

    internal val deleteDialogBody: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sessions_delete_body))
    }

    internal val deleteConfirmLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sessions_delete))
    }

    internal val deleteCancelLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.sessions_cancel))
    }

    /**
     * The null description means the button wrapping this icon has to provide its own accessible
     * label.
     */
    internal val moreIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.MoreVert,
            contentDescription = null,
        )
    }

    /**
     * Reuses the string that renameDialogTitle shows, so the menu entry and the dialog it opens
     * have the same title.
     */
    internal val renameMenuItemText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sessions_rename))
    }

    internal val deleteMenuItemText: @Composable () -> Unit = {
        Text(text = stringResource(R.string.sessions_delete))
    }
}
