/*
 * Holds fixed Compose lambdas for the chat screen's icons and labels: navigation and overflow
 * icons, session rename and delete dialog text, the input hint, send and stop controls, permission
 * prompt buttons and model picker text. Each value is a @JvmField lambda created once when the
 * object initializes, so callers pass the same instance on every recomposition. Text resolves
 * through stringResource during composition, so it follows the current configuration. Lambdas with
 * a RowScope receiver match the content slot of Material buttons, and plain ones match title, text
 * or label slots.
 */
package dev.opencode.android.chat

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.MoreVert
import androidx.compose.material.icons.outlined.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dev.opencode.android.R

// Stateless composable slots shared by the chat screen.
internal object ComposableSingletonsChatScreen {

    /**
     * The icon carries the settings_back string as its accessibility label, and the AutoMirrored
     * variant flips in right-to-left layouts.
     */
    @JvmField
    val ArrowBackIcon: @Composable (() -> Unit) = @Composable {
        Icon(
            Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(R.string.settings_back),
        )
    }

    @JvmField
    val MoreVertIcon: @Composable (() -> Unit) = @Composable {
        // A null contentDescription marks the icon as decorative, so any spoken label must come
        // from the control that wraps it.
        Icon(Icons.Outlined.MoreVert, contentDescription = null)
    }

    @JvmField
    val RenameText: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.sessions_rename)) }

    @JvmField
    val DeleteText: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.sessions_delete)) }

    @JvmField
    val ChatRenameText: @Composable (() -> Unit) = @Composable { Text(stringResource(R.string.chat_rename)) }

    /**
     * The RowScope receiver lets this be passed directly as a button's content lambda.
     */
    @JvmField
    val SaveButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.sessions_save))
    }

    /**
     * This shares sessions_cancel with DeleteCancelButtonText, so editing that resource changes
     * both buttons.
     */
    @JvmField
    val CancelSessionButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.sessions_cancel))
    }

    @JvmField
    val DeleteTitleText: @Composable (() -> Unit) = @Composable {
        Text(stringResource(R.string.sessions_delete_title))
    }

    @JvmField
    val DeleteBodyText: @Composable (() -> Unit) = @Composable {
        Text(stringResource(R.string.sessions_delete_body))
    }

    /**
     * This reuses sessions_delete, the same string as DeleteText, so the menu entry and the
     * confirm button read the same.
     */
    @JvmField
    val DeleteConfirmButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.sessions_delete))
    }

    @JvmField
    val DeleteCancelButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.sessions_cancel))
    }

    @JvmField
    val InputHintText: @Composable (() -> Unit) = @Composable {
        Text(stringResource(R.string.chat_input_hint))
    }

    @JvmField
    val StopButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.chat_stop))
    }

    /**
     * The icon is sized to 18 dp and labelled with chat_send, because it has no visible text
     * beside it.
     */
    @JvmField
    val SendIcon: @Composable RowScope.() -> Unit = @Composable {
        Icon(
            Icons.Outlined.Send,
            contentDescription = stringResource(R.string.chat_send),
            modifier = Modifier.size(18.dp),
        )
    }

    @JvmField
    val ReasoningButtonText: @Composable RowScope.() -> Unit = @Composable {
        // The labelSmall style renders this label smaller than the other button texts here, which
        // use the default style.
        Text(
            stringResource(R.string.chat_reasoning),
            style = MaterialTheme.typography.labelSmall,
        )
    }

    @JvmField
    val PermissionTitleText: @Composable (() -> Unit) = @Composable {
        Text(stringResource(R.string.chat_permission_title))
    }

    @JvmField
    val AllowOnceButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.chat_permission_allow_once))
    }

    @JvmField
    val AllowAlwaysButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.chat_permission_allow_always))
    }

    @JvmField
    val DenyButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.chat_permission_deny))
    }

    @JvmField
    val PickModelText: @Composable (() -> Unit) = @Composable {
        Text(stringResource(R.string.chat_pick_model))
    }

    @JvmField
    val SearchModelsText: @Composable (() -> Unit) = @Composable {
        Text(stringResource(R.string.chat_search_models))
    }

    @JvmField
    val CloseButtonText: @Composable RowScope.() -> Unit = @Composable {
        Text(stringResource(R.string.chat_close))
    }
}
