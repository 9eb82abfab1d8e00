/*
 * Holds each fixed piece of Providers screen content as a composable lambda that is created once
 * in an object, so callers pass the same instance instead of building a new lambda on every
 * recomposition. The title and back icon take no receiver. The label lambdas run in RowScope, the
 * receiver type that row-content slots expect.
 */
package dev.opencode.android.providers

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

internal object ComposableSingletonsProvidersScreen {
    internal val topBarTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.providers_title),
        )
    }
    /**
     * contentDescription is null, so accessibility services get no label from this icon itself.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = null,
        )
    }
    internal val addProviderLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.providers_add),
        )
    }
    /**
     * This shows the same providers_disconnect text as goDisconnectLabel, but the two are separate
     * objects.
     */
    internal val providerDisconnectLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.providers_disconnect),
        )
    }
    internal val connectLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.providers_connect),
        )
    }
    internal val goDisconnectLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.providers_disconnect),
        )
    }
    /**
     * This uses the chat_close string resource, not a providers-specific one.
     */
    internal val closeLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.chat_close),
        )
    }
}
