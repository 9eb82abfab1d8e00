/*
 * Holds fixed composable content lambdas for the settings screen, each drawing one localized
 * string as Text or one icon; as vals of an object, each is built once and the same instance is
 * handed out on every use.
 */
package dev.opencode.android.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

// Stateless composable lambdas shared by the settings screen.
object `ComposableSingletons$SettingsScreenKt` {
    internal val `lambda$1362307584`: @Composable () -> Unit = {
        Text(stringResource(R.string.settings_title))
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, and the content description is what
     * accessibility services announce.
     */
    internal val `lambda$941272416`: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(R.string.settings_back),
        )
    }

    /**
     * The RowScope receiver means this can only be invoked inside a row scope, such as a button's
     * content slot.
     */
    internal val `lambda$446225705`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_providers_open))
    }

    internal val `lambda$677894216`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_manage_models))
    }

    internal val `lambda$909562727`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.memory_open))
    }

    internal val `lambda$1141231238`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_workspace_open))
    }

    internal val `lambda$1604568260`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_diagnostics_battery))
    }

    /**
     * Same string as the RowScope lambdas below, but with no receiver, so it fits slots that take
     * a plain composable.
     */
    internal val `lambda$_289036435`: @Composable () -> Unit = {
        Text(stringResource(R.string.settings_delete_all))
    }

    internal val `lambda$_2126518738`: @Composable () -> Unit = {
        Text(stringResource(R.string.settings_delete_all_body))
    }

    internal val `lambda$1564353446`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_delete_all))
    }

    /**
     * Reuses the memory screen's cancel string rather than a settings one.
     */
    internal val `lambda$_2110611160`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.memory_cancel))
    }

    internal val `lambda$910915562`: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.settings_delete_all))
    }
}
