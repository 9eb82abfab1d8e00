/*
 * Draws one memory entry as a padded full-width column with its text, a monospace metadata line,
 * and Edit and Delete buttons. The card does not change entries itself. Edit stores the entry in
 * the caller's shared editTarget state, so whatever observes that state decides what happens next.
 * Delete passes only the entry id to onDelete.
 */
package dev.opencode.android.memory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

@Composable
internal fun ColumnScope.MemoryEntryCard(
    entry: MemoryEntry,
    state: MemoryUiState,
    onDelete: (String) -> Unit,
    editTarget: androidx.compose.runtime.MutableState<MemoryEntry?>,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text("${entry.text}", style = MaterialTheme.typography.bodyMedium)
        // Shows the topic with a leading hash, then the created and updated values in their string
        // forms joined by an arrow, e.g. "#work · a → b".
        Text(
            "#${entry.topic} · ${entry.created} → ${entry.updated}",
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontFamily = FontFamily.Monospace,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The button is disabled when state.enabled is false. A click only records the entry
            // and opens nothing directly.
            TextButton(onClick = { editTarget.value = entry }, enabled = state.enabled) {
                Text("Edit")
            }
            // Sends just the id rather than the whole entry to the caller's handler.
            TextButton(
                onClick = { onDelete(entry.id) },
            ) {
                Text("Delete")
            }
        }
    }
}
