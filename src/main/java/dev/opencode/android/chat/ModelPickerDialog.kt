package dev.opencode.android.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R
import dev.opencode.android.model.ModelSummary

/** A dialog listing the models to pick one; the selected one is marked (written from MemoryScreen's call). */
@Composable
fun ModelPickerDialog(
    models: List<ModelSummary>,
    selected: ModelSummary?,
    onSelect: (ModelSummary) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.chat_close)) } },
        title = { Text(stringResource(R.string.chat_pick_model)) },
        text = {
            LazyColumn {
                items(models) { model ->
                    ListItem(
                        headlineContent = { Text(model.name) },
                        supportingContent = { Text(model.providerID) },
                        leadingContent = { RadioButton(selected = model == selected, onClick = null) },
                        modifier = Modifier.clickable { onSelect(model) },
                    )
                }
            }
        },
    )
}
