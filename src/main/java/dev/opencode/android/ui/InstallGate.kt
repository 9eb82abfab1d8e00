/*
 * The install gate (InstallScreen) shown until a runtime is installed: what setting up does, its
 * progress, and the install, retry and copy-logs actions. Its fixed pieces are in
 * ComposableSingletons$InstallScreenKt (this file has another name so the two classes stay apart).
 */
package dev.opencode.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.opencode.android.BuildConfig
import dev.opencode.android.R
import dev.opencode.android.runtime.InstallUiState

@Composable
fun InstallScreen(state: InstallUiState, onInstall: () -> Unit, onRetry: () -> Unit, onCopyLogs: () -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().safeDrawingPadding().padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        item(content = `ComposableSingletons$InstallScreenKt`.`lambda$-348315727`)
        items(listOf(R.string.install_bullet_download, R.string.install_bullet_rootfs, R.string.install_bullet_verify)) { bullet ->
            Text("• " + stringResource(bullet), style = MaterialTheme.typography.bodyMedium)
        }
        item {
            Text(stringResource(R.string.install_warning), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        item {
            Text(stringResource(R.string.install_agent_notice), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        item {
            Text(stringResource(R.string.install_version, BuildConfig.VERSION_NAME, state.runtimeVersion), style = MaterialTheme.typography.labelMedium)
        }
        if (state.installing) {
            item {
                val fraction = state.fraction
                if (fraction != null) {
                    LinearProgressIndicator(progress = { fraction }, modifier = Modifier.fillMaxWidth())
                } else {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
            item {
                Text(state.detail ?: state.stage?.name.orEmpty(), style = MaterialTheme.typography.bodySmall)
            }
        }
        val error = state.error
        if (error != null) {
            item {
                Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }
        }
        item {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Retry replaces Install once an attempt has failed.
                if (error != null) {
                    Button(onClick = onRetry, content = `ComposableSingletons$InstallScreenKt`.`lambda$1345075143`)
                } else {
                    Button(onClick = onInstall, enabled = !state.installing, content = `ComposableSingletons$InstallScreenKt`.`lambda$-974893234`)
                }
                if (state.logs.isNotEmpty()) {
                    OutlinedButton(onClick = onCopyLogs, content = `ComposableSingletons$InstallScreenKt`.`lambda$-1757326734`)
                }
            }
        }
    }
}
