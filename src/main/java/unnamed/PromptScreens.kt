package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.repository.SavedPrompt

/** Settings-side screens the decompiled destinations call by this owner's name (ScreenContentLambda cases 0 and 3). */
object PromptScreens {
    /**
     * The prompt library: the saved prompts; a row opens it for editing, the add button a new one.
     * onSave(title, text, id) is PromptRepository.savePrompt (id null for a new prompt), onDelete(id) its delete.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun PromptList(items: List<SavedPrompt>, onBack: () -> Unit, onSave: (String, String, String?) -> Unit, onDelete: (String) -> Unit) {
        // The prompt being edited: null for none, a SavedPrompt with an empty id for a new one; the prompt whose menu is open.
        val editingState = remember { mutableStateOf<SavedPrompt?>(null) }
        var editing by editingState
        val menuState = remember { mutableStateOf<SavedPrompt?>(null) }
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(stringResource(R.string.prompts_title)) },
                    navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
                )
            },
            floatingActionButton = {
                FloatingActionButton(onClick = { editing = SavedPrompt("", "", "") }) {
                    Icon(Icons.Outlined.Add, contentDescription = stringResource(R.string.prompts_add))
                }
            },
        ) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding)) {
                if (items.isEmpty()) item { ListItem(headlineContent = { Text(stringResource(R.string.prompts_empty)) }) }
                // The rows are ContentLambda4 kind 20: a tap opens the prompt, its menu button opens menuState.
                item {
                    @Suppress("UNCHECKED_CAST")
                    (ContentLambda4(items, editingState, menuState, 20.toByte()) as (Composer, Int) -> Unit).invoke(currentComposer, 0)
                }
            }
        }
        menuState.value?.let { prompt ->
            AlertDialog(
                onDismissRequest = { menuState.value = null },
                title = { Text(prompt.title) },
                confirmButton = {
                    TextButton(onClick = {
                        onDelete(prompt.id)
                        menuState.value = null
                    }) { Text(stringResource(R.string.sessions_delete)) }
                },
                dismissButton = { TextButton(onClick = { menuState.value = null }) { Text(stringResource(R.string.prompts_cancel)) } },
            )
        }
        editing?.let { prompt ->
            PromptComposables.savedPrompt(prompt, { editing = null }) { title, text ->
                onSave(title, text, prompt.id.ifEmpty { null })
                editing = null
            }
        }
    }

    /** The memory settings (ScreenContentLambda case 3): the built memory screen of MemoryViewModel. */
    @JvmStatic
    @Composable
    fun SettingsPanel(
        state: dev.opencode.android.memory.MemoryUiState,
        onBack: () -> Unit,
        onSetEnabled: (Boolean, Boolean) -> Unit,
        onWifi: (Boolean) -> Unit,
        onCharging: (Boolean) -> Unit,
        onCuratorModel: (dev.opencode.android.model.ModelSummary) -> Unit,
        onAdd: (String, String) -> Unit,
        onUpdate: (String, String) -> Unit,
        onDelete: (String) -> Unit,
        onDeleteAll: () -> Unit,
        onExport: () -> String,
        onDismiss: () -> Unit,
    ) = dev.opencode.android.memory.MemoryScreen(state, onBack, onSetEnabled, onWifi, onCharging, onCuratorModel, onAdd, onUpdate, onDelete, onDeleteAll, onExport, onDismiss)
}
