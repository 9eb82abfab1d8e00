/*
 * Holds three fixed button labels for the battery guidance card. Each is a row-scoped composable
 * that resolves its text from string resources during composition, so it follows the current
 * locale.
 */
package dev.opencode.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

// Shared button labels of the battery guidance card.
internal object `ComposableSingletons$BatteryGuidanceCardKt` {
    /**
     * Each label lives in an object property, so every use gets the same lambda instance.
     */
    internal val `lambda$-535089269`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.battery_settings),
        )
    }
    internal val `lambda$762385182`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.battery_dont_kill),
        )
    }
    internal val `lambda$-1091853625`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.battery_dismiss),
        )
    }
}
