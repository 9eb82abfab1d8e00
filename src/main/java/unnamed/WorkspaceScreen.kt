/*
 * Draws the workspace browser from WorkspaceState and reports each user action through its
 * callbacks. Its own state is only the entry awaiting deletion, the opened file with its text, and
 * whether the clone form is shown. Clicking a folder calls onOpenFolder; clicking a file runs
 * readText in the composition's coroutine scope and then opens a viewer. The clone progress dialog
 * is driven by state.shell, not by local state.
 */
package unnamed

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.Folder
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import kotlinx.coroutines.launch

/**
 * The workspace screen (Objects2.WorkspaceScreen): the folder's entries (a folder opens, a file shows its text, each
 * can be deleted), its git status, the import of picked files and the clone of a repository with its shell output.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WorkspaceScreen(
    state: WorkspaceState,
    onBack: () -> Unit,
    onImport: (List<Uri>) -> Unit,
    onDelete: (WorkspaceFileEntry) -> Unit,
    onLoad: () -> Unit,
    onClearMessage: () -> Unit,
    readText: suspend (WorkspaceFileEntry) -> String?,
    onOpenFolder: (String) -> Unit,
    onUp: () -> Boolean,
    onClone: (String, String) -> Unit,
    onStopClone: () -> Unit,
    onDismissClone: () -> Unit,
) {
    // Non-null while the delete confirmation is open; the row's delete button sets it.
    var deleting by remember { mutableStateOf<WorkspaceFileEntry?>(null) }
    // The opened file and its text. A null text means readText returned null, and the viewer then
    // shows the unreadable message.
    var viewing by remember { mutableStateOf<Pair<WorkspaceFileEntry, String?>?>(null) }
    var cloning by remember { mutableStateOf(false) }
    // Tied to this composition, so a read still pending is cancelled when the screen leaves.
    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    // onImport gets the picked URIs as returned, which is an empty list when the picker is
    // cancelled.
    val picker = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { onImport(it) }
    // Keyed on Unit, so the listing is requested once on entering composition and not on each
    // recomposition.
    LaunchedEffect(Unit) { onLoad() }
    // An error wins over a message when both are set. showSnackbar suspends until the snackbar
    // goes away, so onClearMessage runs after it; if either key changes first, the effect restarts
    // and this run never clears the old text.
    LaunchedEffect(state.message, state.error) {
        (state.error ?: state.message)?.let {
            snackbar.showSnackbar(it)
            onClearMessage()
        }
    }
    // System back is handled here only inside a subfolder; with an empty path it falls through to
    // the next handler. The Boolean that onUp returns is ignored here.
    BackHandler(enabled = state.path.isNotEmpty()) { onUp() }
    // The title is the path's last segment, so "src/app" gives "app"; an empty path shows the
    // open-workspace string instead.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.path.substringAfterLast('/').ifEmpty { stringResource(R.string.settings_workspace_open) }) },
                navigationIcon = {
                    IconButton(onClick = { if (!onUp()) onBack() }) {
                        // onBack runs only when onUp returns false.
                        SettingsBackIcon()
                    }
                },
                actions = {
                    IconButton(onClick = { picker.launch(arrayOf("*/*")) }) {
                        Icon(Icons.Outlined.UploadFile, contentDescription = stringResource(R.string.settings_workspace_import))
                    }
                    IconButton(onClick = { cloning = true }) {
                        Icon(Icons.Outlined.Download, contentDescription = stringResource(R.string.feat_workspace_clone))
                    }
                },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // One bar covers both listing and other busy work. The git row below takes its name
            // from the last segment of directory, or of path when directory is empty, and falls
            // back to "workspace" when that segment is empty.
            if (state.loading || state.busy) LinearProgressIndicator(Modifier.fillMaxWidth())
            // The folder's git row (GitStatusLabel): branch, clean or changed counts, badge, loading.
            GitStatusLabel(state.status, state.statusLoading, state.directory.ifEmpty { state.path }.substringAfterLast('/').ifEmpty { "workspace" })
                .invoke(currentComposer, 0)
            // Hidden while loading, so an empty list during a load shows only the bar.
            if (state.entries.isEmpty() && !state.loading) {
                Text(stringResource(R.string.workspace_empty), modifier = Modifier.padding(16.dp))
            }
            LazyColumn(Modifier.fillMaxSize()) {
                // Keys are the entry paths. LazyColumn needs unique keys, so two entries with the
                // same path would make it throw.
                items(state.entries, key = { it.path }) { entry ->
                    ListItem(
                        headlineContent = { Text(entry.path.substringAfterLast('/')) },
                        supportingContent = if (entry.isFolder) null else ({ Text("${entry.size} B") }),
                        leadingContent = { Icon(if (entry.isFolder) Icons.Outlined.Folder else Icons.Outlined.Description, contentDescription = null) },
                        trailingContent = {
                            IconButton(onClick = { deleting = entry }) {
                                // The button only records the entry; nothing is removed until the
                                // dialog confirms.
                                Icon(Icons.Outlined.Delete, contentDescription = stringResource(R.string.memory_delete))
                            }
                        },
                        modifier = Modifier.clickable {
                            // A file's viewer opens only after readText returns. Clicking another
                            // file before then starts a second read, and whichever read finishes
                            // last is shown.
                            if (entry.isFolder) onOpenFolder(entry.path)
                            else scope.launch { viewing = entry to readText(entry) }
                        },
                    )
                }
            }
        }
    }
    // Confirm closes the dialog and then calls onDelete with the entry captured when the dialog
    // opened; dismissing only closes it.
    deleting?.let { entry ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            title = { Text(stringResource(R.string.workspace_delete_title, entry.path.substringAfterLast('/'))) },
            confirmButton = { TextButton(onClick = { deleting = null; onDelete(entry) }) { Text(stringResource(R.string.memory_delete)) } },
            dismissButton = { TextButton(onClick = { deleting = null }) { Text(stringResource(R.string.memory_cancel)) } },
        )
    }
    // The text is selectable, monospace, and scrolls vertically.
    viewing?.let { (entry, text) ->
        AlertDialog(
            onDismissRequest = { viewing = null },
            title = { Text(entry.path.substringAfterLast('/')) },
            text = {
                SelectionContainer(Modifier.verticalScroll(rememberScrollState())) {
                    Text(text ?: stringResource(R.string.workspace_unreadable), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall)
                }
            },
            confirmButton = { TextButton(onClick = { viewing = null }) { Text(stringResource(R.string.chat_close)) } },
        )
    }
    // url and name are remembered inside this branch, so closing the form drops them and the next
    // opening starts blank.
    if (cloning) {
        var url by remember { mutableStateOf("") }
        var name by remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { cloning = false },
            title = { Text(stringResource(R.string.feat_workspace_clone)) },
            text = {
                Column {
                    OutlinedTextField(url, { url = it }, label = { Text(stringResource(R.string.workspace_clone_url)) }, singleLine = true)
                    OutlinedTextField(name, { name = it }, label = { Text(stringResource(R.string.workspace_clone_name)) }, singleLine = true,
                        placeholder = { Text(url.trimEnd('/').substringAfterLast('/').removeSuffix(".git")) })
                }
            },
            confirmButton = {
                TextButton(enabled = url.isNotBlank(), onClick = {
                    cloning = false
                    onClone(url.trim(), name.trim().ifEmpty { url.trim().trimEnd('/').substringAfterLast('/').removeSuffix(".git") })
                }) { Text(stringResource(R.string.feat_workspace_clone_start)) }
            },
            dismissButton = { TextButton(onClick = { cloning = false }) { Text(stringResource(R.string.memory_cancel)) } },
        )
    }
    // The dialog stays while state.shell is non-null. onDismissRequest does nothing, so back or an
    // outside tap cannot close it. A null status counts as running, just as "running" does.
    state.shell?.let { shell ->
        val running = shell.status == null || shell.status == "running"
        AlertDialog(
            onDismissRequest = {},
            title = { Text(shell.name) },
            text = {
                Column {
                    if (running) LinearProgressIndicator()
                    // An error replaces the output text. The button offers Stop only while running
                    // without an error; otherwise Hide calls onDismissClone, even if the status
                    // still reads running.
                    Text(shell.error ?: shell.output, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier.verticalScroll(rememberScrollState()))
                }
            },
            confirmButton = {
                if (running && shell.error == null) TextButton(onClick = onStopClone) { Text(stringResource(R.string.feat_workspace_clone_stop)) }
                else TextButton(onClick = onDismissClone) { Text(stringResource(R.string.feat_workspace_clone_hide)) }
            },
        )
    }
}
