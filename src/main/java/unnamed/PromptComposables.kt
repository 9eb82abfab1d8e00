/*
 * Shows a dialog that edits one saved prompt's title and text. Both fields live in local Compose
 * state, and Save hands their current values to onSave. This dialog never closes itself; the
 * caller decides what saving means and when to stop showing it.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.repository.SavedPrompt

/** The saved-prompt editor dialog (ContentLambda4 kind 21 is its restart lambda); onSave gets the title and text. */
object PromptComposables {
    @JvmStatic
    @Composable
    fun savedPrompt(prompt: SavedPrompt, onDismiss: () -> Unit, onSave: (String, String) -> Unit) {
        // Keyed on the prompt, so when a different prompt is passed, both fields reset to its
        // stored values. Recompositions with the same prompt keep the user's edits.
        var title by remember(prompt) { mutableStateOf(prompt.title) }
        var text by remember(prompt) { mutableStateOf(prompt.text) }
        // An empty id marks a new prompt and picks the add title instead of the edit title. Save
        // stays disabled while the text is blank, but a blank title is still accepted.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(stringResource(if (prompt.id.isEmpty()) R.string.prompts_add else R.string.prompts_edit)) },
            text = {
                Column {
                    OutlinedTextField(title, { title = it }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.prompts_field_title)) }, singleLine = true)
                    // The text field starts at four lines tall, while the title above stays
                    // single-line.
                    OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth().padding(top = 8.dp), label = { Text(stringResource(R.string.prompts_field_text)) }, minLines = 4)
                }
            },
            confirmButton = {
                TextButton(onClick = { onSave(title, text) }, enabled = text.isNotBlank()) { Text(stringResource(R.string.sessions_save)) }
            },
            dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.prompts_cancel)) } },
        )
    }
}
