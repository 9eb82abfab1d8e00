/*
 * Renders the memory settings screen from a MemoryUiState snapshot and sends every user action
 * back out through callbacks, so it changes no stored data itself. Its only local state is a set
 * of flags that choose which dialog is open: the pause dialog, add, edit, delete-all
 * confirmation or curator model picker. Each dialog clears its own flag before calling its
 * callback. FactDialog is the shared text-entry dialog for adding and editing facts, and it keeps
 * its own draft text until Save is pressed.
 */
package dev.opencode.android.memory

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import unnamed.ChatComposablesKt
import unnamed.ModelOption
import dev.opencode.android.model.ModelSummary
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemoryScreen(
    state: MemoryUiState,
    onBack: () -> Unit,
    onSetEnabled: (Boolean, Boolean) -> Unit,
    onWifi: (Boolean) -> Unit,
    onCharging: (Boolean) -> Unit,
    onCuratorModel: (ModelSummary) -> Unit,
    onAdd: (String, String) -> Unit,
    onUpdate: (String, String) -> Unit,
    onDelete: (String) -> Unit,
    onDeleteAll: () -> Unit,
    onExport: () -> String,
    onDismiss: () -> Unit,
) {
    // Which entry is being edited; non-null opens the edit dialog for that entry. This and the
    // flags below use remember, not rememberSaveable, so an open dialog is lost when the activity
    // is recreated.
    val editTarget = remember { mutableStateOf<MemoryEntry?>(null) }
    var editing by editTarget
    var adding by remember { mutableStateOf(false) }
    var confirmDeleteAll by remember { mutableStateOf(false) }
    var enableDisclosure by remember { mutableStateOf(false) }
    var showModels by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The system document picker offers a Markdown file to create. If the user cancels, the uri is
    // null and nothing runs. Otherwise exportMemory gets the uri and onExport in a coroutine tied
    // to this composition.
    val export =
        rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("text/markdown")) { uri ->
            if (uri != null) scope.launch { exportMemory(context, uri, onExport) }
        }

    // The labels of the top bar and the buttons on this screen are the shared lambdas of ComposableSingletons.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletons.topBarTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletons.backIcon) },
                actions = {
                    TextButton(onClick = { export.launch("opencode-memory.md") }, content = ComposableSingletons.exportLabel)
                },
            )
        }
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding =
                PaddingValues(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 32.dp,
                ),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The intro text above the settings card.
            item(content = ComposableSingletons.introText)
            item {
                Card {
                    Column(
                        Modifier.fillMaxWidth().padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        Row {
                            Column(Modifier.weight(1f)) {
                                Text(
                                    stringResource(R.string.memory_enabled),
                                    style = MaterialTheme.typography.titleSmall,
                                )
                                // The size string receives totalBytes converted to Int before
                                // formatting.
                                Text(
                                    stringResource(R.string.memory_size, state.totalBytes.toInt()),
                                    style = MaterialTheme.typography.labelSmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                            // The two directions are handled differently. Switching on calls
                            // onSetEnabled(true, false) at once. Switching off does not call
                            // anything yet; it opens the pause dialog (Delete or Keep paused), and
                            // the final call comes from that dialog's buttons.
                            Switch(
                                checked = state.enabled,
                                onCheckedChange = {
                                    if (it) onSetEnabled(true, false) else enableDisclosure = true
                                },
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(stringResource(R.string.memory_curator_model))
                                // Shows the chosen curator as "providerID/id", for example
                                // providerID "a" and id "b" give "a/b". Without a curator it shows
                                // the fallback body string.
                                Text(
                                    state.curatorModel?.let { "${it.providerID}/${it.id}" }
                                        ?: stringResource(R.string.memory_curator_model_body),
                                    style = MaterialTheme.typography.labelSmall,
                                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                            // The model picker can only be opened while memory is enabled.
                            TextButton(
                                enabled = state.enabled,
                                onClick = { showModels = true },
                                content = ComposableSingletons.chooseModelLabel,
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(stringResource(R.string.memory_wifi), modifier = Modifier.weight(1f))
                            // The Wi-Fi and charging switches pass the new value straight to their
                            // callbacks and are disabled while memory is off. They still show the
                            // stored value then.
                            Switch(
                                checked = state.wifiOnly,
                                enabled = state.enabled,
                                onCheckedChange = onWifi,
                            )
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(stringResource(R.string.memory_charging), modifier = Modifier.weight(1f))
                            Switch(
                                checked = state.chargingOnly,
                                enabled = state.enabled,
                                onCheckedChange = onCharging,
                            )
                        }
                    }
                }
            }
            item {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        stringResource(R.string.memory_facts),
                        Modifier.weight(1f),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // Adding a fact is blocked while memory is disabled. Edit and delete on the
                    // rows are not gated here.
                    TextButton(enabled = state.enabled, onClick = { adding = true }, content = ComposableSingletons.addMemoryLabel)
                }
            }
            // With no entries, one hint text replaces the list.
            if (state.entries.isEmpty()) {
                item {
                    Text(
                        stringResource(R.string.memory_empty),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            } else {
                // Rows are keyed by entry id, so a row keeps its identity when entries are removed
                // or reordered. LazyColumn rejects two entries with the same id.
                items(state.entries.size, key = { state.entries[it].id }) {
                    MemoryEntryItem(
                        items = state.entries,
                        state = state,
                        onDelete = onDelete,
                        editTarget = editTarget,
                    )(this, it)
                }
            }
            // Delete-all only opens a confirmation, and unlike adding it stays available while
            // memory is disabled.
            item {
                OutlinedButton(
                    onClick = { confirmDeleteAll = true },
                    modifier = Modifier.fillMaxWidth(),
                ) { ComposableSingletons.deleteAllLabel() }
            }
            // The card appears if either an error or a message is set, and the error wins. With
            // both set, the error text is shown on errorContainer and the message is hidden until
            // the error is dismissed.
            if (state.error != null || state.message != null) {
                item {
                    Card(
                        colors =
                            CardDefaults.cardColors(
                                containerColor =
                                    if (state.error != null) {
                                        MaterialTheme.colorScheme.errorContainer
                                    } else {
                                        MaterialTheme.colorScheme.secondaryContainer
                                    }
                            )
                    ) {
                        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            // orEmpty never runs on null here, because this branch is only reached
                            // when message is non-null.
                            Text(state.error ?: state.message.orEmpty(), Modifier.weight(1f), style = MaterialTheme.typography.bodySmall)
                            TextButton(onClick = onDismiss, content = ComposableSingletons.closeLabel)
                        }
                    }
                }
            }
        }
    }

    // Both buttons close the dialog and call onSetEnabled with false as the first argument; they
    // differ only in the second. Tapping outside only closes the dialog, so no callback runs and
    // the switch keeps showing state.enabled.
    if (enableDisclosure) {
        AlertDialog(
            onDismissRequest = { enableDisclosure = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        enableDisclosure = false
                        onSetEnabled(false, true)
                    },
                    content = ComposableSingletons.pauseDialogDeleteLabel,
                )
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        enableDisclosure = false
                        onSetEnabled(false, false)
                    },
                    content = ComposableSingletons.keepPausedLabel,
                )
            },
            title = { Text(stringResource(R.string.memory_enabled)) },
            text = { Text(stringResource(R.string.memory_disabled_prompt)) },
        )
    }
    // A new fact starts with empty text and the topic "profile", which the user may change. The
    // flag is cleared before onAdd so the dialog closes even if the callback changes state.
    if (adding) {
        FactDialog(stringResource(R.string.memory_add), "", "profile", { adding = false }, { text, topic ->
            adding = false
            onAdd(text, topic)
        })
    }
    // The edit dialog shows the entry's topic, but the save lambda ignores the topic argument.
    // Only the id and new text reach onUpdate, so topic edits are dropped.
    editing?.let { entry ->
        FactDialog(
            stringResource(R.string.memory_edit),
            entry.text,
            entry.topic,
            { editing = null },
            { text, _ ->
                editing = null
                onUpdate(entry.id, text)
            },
        )
    }
    // onDeleteAll runs only from the confirm button. Dismissing or cancelling just clears the
    // flag.
    if (confirmDeleteAll) {
        AlertDialog(
            onDismissRequest = { confirmDeleteAll = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmDeleteAll = false
                        onDeleteAll()
                    },
                    content = ComposableSingletons.deleteAllDialogDeleteLabel,
                )
            },
            dismissButton = { TextButton(onClick = { confirmDeleteAll = false }, content = ComposableSingletons.deleteAllDialogCancelLabel) },
            title = { Text(stringResource(R.string.memory_delete_all)) },
            text = { Text(stringResource(R.string.memory_delete_all_confirm)) },
        )
    }
    // The picker's selection is found again in state.models by matching both providerID and id. It
    // is null when no curator is set or the curator is missing from the current list.
    if (showModels) {
        ChatComposablesKt.ModelPickerDialog(
            state.models.map(ModelOption::of),
            state.curatorModel.let { curator ->
                state.models.firstOrNull { curator != null && it.providerID == curator.providerID && it.id == curator.id }
            }?.let(ModelOption::of),
            { option: Any? ->
                showModels = false
                onCuratorModel(state.models.first { it.providerID == (option as ModelOption).providerId && it.id == option.modelId })
            },
            { showModels = false }, androidx.compose.runtime.currentComposer, 0,
        )
    }
}

/**
 * A dialog with a fact text field and a topic field that keeps its drafts locally and hands both
 * to onSave only when confirmed. remember is keyed on each initial value, so opening it for a
 * different entry resets the drafts instead of showing stale edits. Save stays disabled while the
 * text is empty or only whitespace; the topic may be blank. onSave receives the raw text,
 * untrimmed. The dialog does not close itself; callers close it through their own state in
 * onDismiss and onSave.
 */
@Composable
private fun FactDialog(
    title: String,
    initialText: String,
    initialTopic: String,
    onDismiss: () -> Unit,
    onSave: (String, String) -> Unit,
) {
    var text by remember(initialText) { mutableStateOf(initialText) }
    var topic by remember(initialTopic) { mutableStateOf(initialTopic) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(enabled = text.isNotBlank(), onClick = { onSave(text, topic) }, content = ComposableSingletons.saveLabel) },
        dismissButton = { TextButton(onClick = onDismiss, content = ComposableSingletons.factDialogCancelLabel) },
        title = { Text(title) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The fact field shows at least two lines and can grow; the topic field is kept to
                // one line.
                OutlinedTextField(text, { text = it }, label = ComposableSingletons.factFieldLabel, minLines = 2)
                OutlinedTextField(topic, { topic = it }, label = ComposableSingletons.topicFieldLabel, singleLine = true)
            }
        },
    )
}
