/*
 * Renders a card that shows the local server's state and lets the user start or stop it, reset
 * credentials and view recent log lines. The caller owns the state and the log list and passes
 * callbacks; the card only reads them and forwards clicks. Three private helpers turn each
 * ServerState into a dot color, a short label and a body sentence. Their when expressions have no
 * else branch, so a new ServerState subtype must be added to each of them. Whether the log panel
 * is open is held in state local to the card.
 */
package dev.opencode.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dev.opencode.android.R
import dev.opencode.android.service.ServerState

@Composable
fun ServerControlCard(
    state: ServerState,
    logs: List<String>,
    onStart: () -> Unit,
    onStop: () -> Unit,
    onResetCredentials: () -> Unit,
    onCopyLogs: () -> Unit
) {
    // Local toggle for the log panel, starting closed; plain remember keeps it across
    // recompositions but not when the card leaves composition or the activity is recreated.
    var expanded by remember { mutableStateOf(false) }

    Card {
        Column(
            modifier = Modifier.fillMaxWidth().padding(18.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Header row: a status dot, the title, then a weighted spacer that pushes the state
            // label to the right edge.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(10.dp)
                        .clip(CircleShape)
                        .background(statusColor(state))
                )
                Spacer(Modifier.size(8.dp))
                Text(stringResource(R.string.server_card_title), style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Medium)
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stateLabel(state),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelLarge
                )
            }

            Text(
                text = stateBody(state),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )

            when (state) {
                is ServerState.Ready -> {
                    Text(
                        text = "127.0.0.1:" + state.port,
                        fontWeight = FontWeight.Medium,
                        fontFamily = FontFamily.Monospace,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                else -> Unit
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Start is enabled only in Stopped or Crashed and Stop only in Starting, Ready or
                // Restarting. Across the five states that means exactly one of the two buttons is
                // enabled at any time.
                Button(
                    modifier = Modifier.weight(1f),
                    onClick = onStart,
                    enabled = state is ServerState.Stopped || state is ServerState.Crashed
                ) {
                    Text(stringResource(R.string.action_start))
                }
                OutlinedButton(
                    modifier = Modifier.weight(1f),
                    onClick = onStop,
                    enabled = state is ServerState.Starting || state is ServerState.Ready || state is ServerState.Restarting
                ) {
                    Text(stringResource(R.string.action_stop))
                }
            }

            // Flips the panel state, which recomposes the card and changes this button's own text
            // between the show and hide strings.
            TextButton(onClick = { expanded = !expanded }) {
                Text(if (expanded) stringResource(R.string.server_hide_logs) else stringResource(R.string.server_show_logs))
            }

            TextButton(onClick = onResetCredentials) {
                Text(stringResource(R.string.action_reset_credentials))
            }

            if (expanded) {
                HorizontalDivider()
                // Caps rendering at the newest 300 entries; with 1000 lines this shows indices 700
                // to 999, and with fewer lines it shows them all.
                val visible = logs.takeLast(300)
                if (visible.isEmpty()) {
                    Text(
                        text = stringResource(R.string.server_logs_empty),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                } else {
                    val listState = rememberLazyListState()
                    // The key is the visible count, so the effect runs again whenever that count
                    // changes. lastIndex is valid here because this branch only runs for a
                    // non-empty list.
                    LaunchedEffect(visible.size) {
                        listState.scrollToItem(visible.lastIndex)
                    }
                    // Fixed 180 dp height so a long log scrolls inside the card instead of
                    // stretching it.
                    LazyColumn(
                        state = listState,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(180.dp)
                            .background(MaterialTheme.colorScheme.surfaceContainerLowest)
                            .padding(8.dp)
                    ) {
                        items(visible) { line ->
                            Text(
                                text = line,
                                fontSize = 10.sp,
                                lineHeight = 14.sp,
                                fontFamily = FontFamily.Monospace
                            )
                        }
                    }

                    // Shown only while the panel is open and has lines; what gets copied is
                    // decided by the caller's callback, not by the visible subset.
                    TextButton(onClick = onCopyLogs) {
                        Text(stringResource(R.string.action_copy_logs))
                    }
                }
            }
        }
    }
}

/**
 * Starting and Restarting share the tertiary color, so the dot alone does not tell them apart; the
 * label does.
 */
@Composable
private fun statusColor(state: ServerState): Color = when (state) {
    // Stopped and Starting are matched by equality without is, while the other states are matched
    // by type because they carry data.
    ServerState.Stopped -> MaterialTheme.colorScheme.onSurfaceVariant
    ServerState.Starting -> MaterialTheme.colorScheme.tertiary
    is ServerState.Ready -> MaterialTheme.colorScheme.primary
    is ServerState.Restarting -> MaterialTheme.colorScheme.tertiary
    is ServerState.Crashed -> MaterialTheme.colorScheme.error
}

/**
 * Short status word shown at the right end of the header row.
 */
@Composable
private fun stateLabel(state: ServerState): String =
    when (state) {
        ServerState.Stopped -> stringResource(R.string.server_state_stopped)
        ServerState.Starting -> stringResource(R.string.server_state_starting)
        is ServerState.Ready -> stringResource(R.string.server_state_ready)
        is ServerState.Restarting -> stringResource(R.string.server_state_restarting)
        is ServerState.Crashed -> stringResource(R.string.server_state_crashed)
    }

/**
 * Longer explanation under the header. Restarting fills its string with the attempt number, the
 * reason and the delay in whole seconds; integer division truncates, so 2500 ms shows as 2.
 * Crashed fills its string with the reason.
 */
@Composable
private fun stateBody(state: ServerState): String =
    when (state) {
        ServerState.Stopped -> stringResource(R.string.server_stopped_body)
        ServerState.Starting -> stringResource(R.string.server_starting_body)
        is ServerState.Ready -> stringResource(R.string.server_ready_body)
        is ServerState.Restarting -> stringResource(
            R.string.server_restarting_body,
            state.attempt,
            state.reason,
            (state.delayMs / 1000).toInt()
        )

        is ServerState.Crashed -> stringResource(R.string.server_crashed_body, state.reason)
    }
