package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

// What MultiScreenLambda's kinds call that no first-commit class holds, written from those calls: the attach menu's
// command and shell rows, the default model's label, the connect button of a provider row, and the two dialogs its
// restart kinds 4 and 8 draw again.

/** The attach menu's command (kind 0) and shell (kind 1) rows: the menu closes and the composer gets "/" or "!". */
class InsertLambda(private val onInsert: (Any?) -> Unit, private val onDismiss: () -> Unit, private val kind: Byte) : () -> Unit {
    override fun invoke() {
        onDismiss()
        onInsert(if (kind.toInt() == 0) "/" else "!")
    }
}

/** The default model's label in the settings row: its name (or id) and its provider; null when there is no model id. */
object ModelLabels {
    @JvmStatic
    fun format(providerName: String, modelId: String, displayName: String?): String? {
        if (modelId.isBlank()) return null
        val name = displayName?.takeIf { it.isNotBlank() } ?: modelId
        return if (providerName.isBlank()) name else "$name · $providerName"
    }
}

/** Kind 29 of the provider rows' trailing content: a source that can connect gets a Connect button handing it to onConnect. */
class ContentLambda(private val onConnect: (Any?) -> Unit, private val source: Any?, private val kind: Byte) : t01 {
    override fun g(composer: Any?, changed: Any?): Any? {
        (composer as l11).composer.compose {
            TextButton(onClick = { onConnect(source) }) { ChatOnboardingContent(18.toByte()).invoke(SettingsScope(this), Composer(currentComposer), 0) }
        }
        return Unit
    }
}

/** A dialog with one text field (MultiScreenLambda kind 4 draws it again): its label and value, confirm and dismiss. */
object TextRows {
    @JvmStatic
    fun row(label: String, onChange: (String) -> Unit, value: String, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: l11, changed: Int) =
        composer.composer.compose {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.export_ok)) } },
                dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.prompts_cancel)) } },
                text = { OutlinedTextField(value, onChange, label = { Text(label) }, singleLine = true) },
            )
        }
}

/** A dialog of choices (MultiScreenLambda kind 8 draws it again): the options, the selected one, confirm and dismiss. */
object ChoiceDialogs {
    @JvmStatic
    fun choices(options: List<*>, selected: String?, onSelect: (Any?) -> Unit, onConfirm: () -> Unit, onDismiss: () -> Unit, composer: l11, changed: Int) =
        composer.composer.compose {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = { TextButton(onClick = onConfirm) { Text(stringResource(R.string.export_ok)) } },
                dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.prompts_cancel)) } },
                text = {
                    Column {
                        for (option in options) {
                            val label = option.toString()
                            Row(Modifier.fillMaxWidth().selectable(label == selected) { onSelect(option) }, verticalAlignment = Alignment.CenterVertically) {
                                RadioButton(selected = label == selected, onClick = { onSelect(option) })
                                Text(label)
                            }
                        }
                    }
                },
            )
        }
}
