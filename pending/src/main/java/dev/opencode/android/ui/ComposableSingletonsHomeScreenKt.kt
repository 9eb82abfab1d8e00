/*
 * Supplies the home screen's fixed pieces as reusable composable values: an icon badge, a header
 * block for a lazy list, a manage-connections label, a phase label, and a preview that renders
 * HomeScreen with sample data. The header places the icon value inside its Surface, so that value
 * must be initialized first. The other pieces stand alone and read only theme values and string
 * resources.
 */
package dev.opencode.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Terminal
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.core.AppInfo
import dev.opencode.android.service.ServerState

// Shared composable pieces of the home screen, including its preview content.
internal object `ComposableSingletons$HomeScreenKt` {
    /**
     * Padding sits outside the size, so the icon draws at 32dp inside a 64dp square (16 + 32 +
     * 16). The null description marks it as decorative for accessibility.
     */
    internal val `lambda$-1704768485`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Terminal,
            contentDescription = null,
            modifier = Modifier.padding(16.dp).size(32.dp),
        )
    }

    internal val `lambda$1887786252`: @Composable LazyItemScope.() -> Unit = {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Uses the icon value declared above. Object properties initialize in textual order,
            // so moving this header above that value would give the Surface null content.
            Surface(
                shape = RoundedCornerShape(20.dp),
                color = MaterialTheme.colorScheme.primaryContainer,
                contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
                content = `lambda$-1704768485`,
            )
            // This adds to the column's 8dp spacing, so the icon sits 8 + 6 + 8 = 22dp above the
            // title, while the two texts stay 8dp apart.
            Spacer(modifier = Modifier.height(6.dp))
            // UI tests can find this title node by its tag, so renaming the tag breaks any lookup
            // that uses it.
            Text(
                text = stringResource(R.string.app_name),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.displaySmall,
                modifier = Modifier.testTag("app-title"),
            )
            Text(
                text = stringResource(R.string.home_tagline),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyLarge,
            )
        }
    }

    internal val `lambda$-1405540496`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.home_manage_connections),
        )
    }

    internal val `lambda$-1325397292`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.home_phase_label),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }

    /**
     * Sample state for previewing: the installed version equals the one in AppInfo, and the log
     * line names the same port as the Ready state, so the screen shows a consistent running
     * server.
     */
    internal val `lambda$1154247312`: @Composable () -> Unit = {
        HomeScreen(
            appInfo = AppInfo(
                appVersion = "0.1.2",
                opencodeVersion = "2.1.4",
            ),
            installedOpenCodeVersion = "2.1.4",
            serverState = ServerState.Ready(port = 4097, token = "preview"),
            logLines = listOf("12:00:00.000 server listening on http://127.0.0.1:4097"),
            batteryExempt = true,
        )
    }
}
