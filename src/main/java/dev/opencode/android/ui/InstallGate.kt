/*
 * The install gate (InstallScreen) shown until a runtime is installed: the program's install panel
 * (DialogContentLambda 12-14, IndexedContentLambda 0) in a list with the progress, the error and the
 * install, retry and copy-logs actions (the install and retry labels are in ComposableSingletons$InstallScreenKt).
 */
package dev.opencode.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import unnamed.DialogContentLambda
import unnamed.IndexedContentLambda
import unnamed.InstallInfo
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.opencode.android.BuildConfig
import dev.opencode.android.R
import dev.opencode.android.runtime.InstallUiState

@Composable
fun InstallScreen(state: InstallUiState, onInstall: () -> Unit, onRetry: () -> Unit, onCopyLogs: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().safeDrawingPadding().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The program's pieces: the header (DialogContentLambda 12), the version and the three steps
        // (IndexedContentLambda 0, the step under way numbered from the download), the warning and the agent notice (13).
        run { DialogContentLambda(12).invoke(null, currentComposer, 0) }
        run {
            val step = if (state.installing) ((state.stage?.ordinal ?: 0)).coerceAtLeast(1) else 0
            IndexedContentLambda(InstallInfo(BuildConfig.VERSION_NAME, state.runtimeVersion), step, 0).invoke(currentComposer, 0)
        }
        run { DialogContentLambda(13).invoke(null, currentComposer, 0) }
        if (state.installing) {
            run {
                val fraction = state.fraction
                if (fraction != null) {
                    LinearProgressIndicator(progress = { fraction }, modifier = Modifier.fillMaxWidth())
                } else {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
            run {
                Text(state.detail ?: state.stage?.name.orEmpty(), style = MaterialTheme.typography.bodySmall)
            }
        }
        val error = state.error
        if (error != null) {
            run {
                Text(error, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
            }
        }
        run {
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Retry replaces Install once an attempt has failed.
                if (error != null) {
                    Button(onClick = onRetry, content = `ComposableSingletons$InstallScreenKt`.`lambda$1345075143`)
                } else {
                    Button(onClick = onInstall, enabled = !state.installing, content = `ComposableSingletons$InstallScreenKt`.`lambda$-974893234`)
                }
                if (state.logs.isNotEmpty()) {
                    OutlinedButton(onClick = onCopyLogs) { DialogContentLambda(14).invoke(this, currentComposer, 0) }
                }
            }
        }
    }
}
