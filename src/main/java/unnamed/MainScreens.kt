package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import dev.opencode.android.sessions.SessionFilter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.memory.MemorySettings
import dev.opencode.android.model.MessageRole
import dev.opencode.android.ui.theme.ChatTextSize
import dev.opencode.android.ui.theme.ThemeMode
import kotlinx.coroutines.flow.StateFlow
import org.koin.compose.koinInject
import unnamed.ChatViewModel.Companion.textValue

// The screens of the main navigation graph (MainScaffold): the sessions list, a chat and the settings. Written from
// their view models and the app's strings; the decompiled bodies (ScopeUtils.SessionsScreen, ChatComposablesKt,
// GithubReleaseApiKt.showSettings) wait in pending/. The sessions destination itself is the program's
// SessionListContent2, which hands its state and callbacks to SessionsList.

/**
 * The sessions list, drawn for the `sessions` destination (SessionListContent2) with its state and the view model's
 * callbacks, in the order the program's screen (ScopeUtils.SessionsScreen, still in pending/) takes them: the server
 * banner, search, filters, projects, the chats (pinned first) with their actions, new and temporary chat.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SessionsList(
    state: SessionListState,
    onOpenChat: (String, Boolean) -> Unit,
    onOpenSetup: () -> Unit,
    onStartServer: () -> Unit,
    onOpenSettings: () -> Unit,
    onUpdateSearch: (String) -> Unit,
    onNewChat: () -> Unit,
    onSetTemporaryMode: (Boolean) -> Unit,
    onRename: (SessionSummary, String) -> Unit,
    onDelete: (SessionSummary) -> Unit,
    onLoad: () -> Unit,
    onClearMessage: () -> Unit,
    onConsumeNavigation: () -> Unit,
    onTogglePin: (SessionSummary) -> Unit,
    onSetFilter: (SessionFilter) -> Unit,
    onSelectProject: (String?) -> Unit,
    onCreateProject: (String, SessionSummary?) -> Unit,
    onRenameProject: (String, String) -> Unit,
    onDeleteProject: (String) -> Unit,
    onMoveToProject: (SessionSummary, String?) -> Unit,
    onToggleArchive: (SessionSummary) -> Unit,
) {
    val context = LocalContext.current
    LaunchedEffect(state.navigateTo) {
        val target = state.navigateTo ?: return@LaunchedEffect
        onConsumeNavigation()
        onOpenChat(target, true)
    }
    var renaming by remember { mutableStateOf<SessionSummary?>(null) }
    var deleting by remember { mutableStateOf<SessionSummary?>(null) }
    var moving by remember { mutableStateOf<SessionSummary?>(null) }
    // The project dialog: null closed, "" a new project (holding `projectFor` when set), else the id to rename.
    var projectDialog by remember { mutableStateOf<String?>(null) }
    var projectFor by remember { mutableStateOf<SessionSummary?>(null) }
    val project = state.projects.firstOrNull { it.projectId == state.selectedProjectId }
    // The filter rule of ScopeUtils.SessionsScreen: ALL and PINNED leave archived chats out, ARCHIVED shows only
    // them; a selected project shows its chats; pinned chats come first, by pin time (SessionComparator).
    val shown = state.sessions.distinctBy { it.id }.filter { session ->
        (project == null || session.id in project.sessionIDs) && when (state.filter) {
            SessionFilter.ALL -> !session.isArchived()
            SessionFilter.PINNED -> session.id in state.pinnedIds && !session.isArchived()
            SessionFilter.TEMPORARY -> session.isTemporary() && !session.isArchived()
            SessionFilter.ARCHIVED -> session.isArchived()
        }
    }
    val pinned = shown.filter { it.id in state.pinnedIds }.sortedWith(SessionComparator(SessionComparator(state.pinnedIds, 0), 1))
    val sessions = pinned + shown.filter { it.id !in state.pinnedIds }
    val listState = rememberLazyListState()
    val expanded = remember { derivedStateOf { listState.firstVisibleItemIndex == 0 } }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (state.temporary) R.string.sessions_temporary else R.string.app_name)) },
                actions = {
                    IconButton(onClick = { onSetTemporaryMode(!state.temporary) }) {
                        Icon(Icons.Outlined.VisibilityOff, stringResource(if (state.temporary) R.string.sessions_temporary_off else R.string.sessions_temporary_on))
                    }
                    IconButton(onClick = onOpenSettings) { Icon(Icons.Filled.Settings, stringResource(R.string.sessions_settings)) }
                },
            )
        },
        // The program's new-chat button (ContentLambda4 kind 25), expanded while the list is at its top.
        floatingActionButton = { ContentLambda4(25.toByte(), state, onNewChat, expanded, false).invoke(currentComposer, 0) },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding), state = listState) {
            if (state.status != LoadStatus.Ready) {
                item {
                    Card(Modifier.fillMaxWidth().padding(16.dp)) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(
                                stringResource(
                                    when (state.status) {
                                        LoadStatus.Starting -> R.string.sessions_server_starting
                                        LoadStatus.Failed -> R.string.sessions_server_crashed
                                        else -> R.string.sessions_server_down
                                    },
                                ),
                            )
                            if (state.status != LoadStatus.Starting) {
                                Button(onClick = onStartServer) { Text(stringResource(R.string.sessions_start_server)) }
                            }
                        }
                    }
                }
            }
            if (state.modelMissing && state.status == LoadStatus.Ready) {
                item { TextButton(onClick = onOpenSetup, modifier = Modifier.padding(horizontal = 8.dp)) { Text(stringResource(R.string.sessions_connect_models)) } }
            }
            item {
                OutlinedTextField(
                    value = state.searchQuery,
                    onValueChange = onUpdateSearch,
                    label = { Text(stringResource(R.string.sessions_search)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
            item {
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf(
                        SessionFilter.ALL to R.string.sessions_filter_all,
                        SessionFilter.PINNED to R.string.sessions_filter_pinned,
                        SessionFilter.TEMPORARY to R.string.sessions_temporary_label,
                        SessionFilter.ARCHIVED to R.string.sessions_filter_archived,
                    ).forEach { (filter, label) ->
                        FilterChip(selected = state.filter == filter, onClick = { onSetFilter(filter) }, label = { Text(stringResource(label)) })
                    }
                }
            }
            item {
                Row(Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(selected = project == null, onClick = { onSelectProject(null) }, label = { Text(stringResource(R.string.projects_all)) })
                    state.projects.forEach { item ->
                        FilterChip(selected = project == item, onClick = { onSelectProject(item.projectId) }, label = { Text(item.projectName) })
                    }
                    AssistChip(onClick = { projectFor = null; projectDialog = "" }, label = { Text(stringResource(R.string.projects_new_ellipsis)) })
                }
            }
            if (project != null) {
                item {
                    Row(Modifier.padding(horizontal = 8.dp)) {
                        TextButton(onClick = { projectDialog = project.projectId }) { Text(stringResource(R.string.projects_rename)) }
                        TextButton(onClick = { onDeleteProject(project.projectId); onSelectProject(null) }) { Text(stringResource(R.string.projects_delete)) }
                    }
                }
            }
            val message = state.error ?: state.message
            if (message != null) {
                item {
                    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(message, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                        TextButton(onClick = { onClearMessage(); onLoad() }) { Text(stringResource(R.string.sessions_retry)) }
                    }
                }
            }
            if (sessions.isEmpty() && state.status == LoadStatus.Ready && !state.loading && state.filter == SessionFilter.ALL && project == null) {
                item {
                    TextButton(onClick = onNewChat, modifier = Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.sessions_empty_action))
                    }
                }
            }
            items(sessions, key = { it.id }) { session ->
                var menu by remember { mutableStateOf(false) }
                val isPinned = session.id in state.pinnedIds
                Row {
                    ListItem(
                        headlineContent = { Text(session.title) },
                        supportingContent = state.previews[session.id]?.let { preview -> { Text(preview, maxLines = 2) } },
                        trailingContent = when {
                            isPinned -> ({ Text(stringResource(R.string.sessions_filter_pinned)) })
                            session.isTemporary() -> ({ Text(stringResource(R.string.sessions_temporary_label)) })
                            else -> null
                        },
                        modifier = Modifier.combinedClickable(onClick = { onOpenChat(session.id, false) }, onLongClick = { menu = true }),
                    )
                    DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                        DropdownMenuItem(text = { Text(stringResource(R.string.sessions_rename)) }, onClick = { menu = false; renaming = session })
                        DropdownMenuItem(text = { Text(stringResource(if (isPinned) R.string.sessions_unpin else R.string.sessions_pin)) }, onClick = { menu = false; onTogglePin(session) })
                        DropdownMenuItem(text = { Text(stringResource(if (session.isArchived()) R.string.sessions_unarchive else R.string.sessions_archive)) }, onClick = { menu = false; onToggleArchive(session) })
                        DropdownMenuItem(text = { Text(stringResource(R.string.sessions_move)) }, onClick = { menu = false; moving = session })
                        val shareTitle = stringResource(R.string.sessions_share)
                        DropdownMenuItem(text = { Text(shareTitle) }, onClick = {
                            menu = false
                            val text = listOfNotNull(session.title, state.previews[session.id]).joinToString("\n\n")
                            DispatchTask(text, shareTitle, context, 12.toByte()).invoke()
                        })
                        DropdownMenuItem(text = { Text(stringResource(R.string.sessions_delete)) }, onClick = { menu = false; deleting = session })
                    }
                }
            }
        }
    }
    renaming?.let { session ->
        var title by remember(session) { mutableStateOf(session.title) }
        AlertDialog(
            onDismissRequest = { renaming = null },
            title = { Text(stringResource(R.string.sessions_rename)) },
            text = { OutlinedTextField(value = title, onValueChange = { title = it }, singleLine = true) },
            confirmButton = { TextButton(onClick = { onRename(session, title); renaming = null }) { Text(stringResource(R.string.sessions_save)) } },
            dismissButton = { TextButton(onClick = { renaming = null }) { Text(stringResource(R.string.sessions_cancel)) } },
        )
    }
    moving?.let { session ->
        val current = state.projects.firstOrNull { session.id in it.sessionIDs }?.projectId
        AlertDialog(
            onDismissRequest = { moving = null },
            title = { Text(stringResource(R.string.sessions_move)) },
            text = {
                ProjectListContent(
                    state.projects,
                    current,
                    { id: String? -> onMoveToProject(session, id); moving = null },
                    { projectFor = session; projectDialog = ""; moving = null },
                ).invoke(currentComposer, 0)
            },
            confirmButton = { TextButton(onClick = { moving = null }) { Text(stringResource(R.string.sessions_cancel)) } },
        )
    }
    projectDialog?.let { id ->
        var name by remember(id) { mutableStateOf(state.projects.firstOrNull { it.projectId == id }?.projectName.orEmpty()) }
        AlertDialog(
            onDismissRequest = { projectDialog = null },
            title = { Text(stringResource(if (id.isEmpty()) R.string.projects_new_ellipsis else R.string.projects_rename)) },
            text = { OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text(stringResource(R.string.projects_name)) }, singleLine = true) },
            confirmButton = {
                TextButton(enabled = name.isNotBlank(), onClick = {
                    if (id.isEmpty()) onCreateProject(name.trim(), projectFor) else onRenameProject(id, name.trim())
                    projectDialog = null
                }) { Text(stringResource(R.string.sessions_save)) }
            },
            dismissButton = { TextButton(onClick = { projectDialog = null }) { Text(stringResource(R.string.sessions_cancel)) } },
        )
    }
    deleting?.let { session ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            title = { Text(stringResource(R.string.sessions_delete_title)) },
            text = { Text(stringResource(R.string.sessions_delete_body)) },
            confirmButton = { TextButton(onClick = { onDelete(session); deleting = null }) { Text(stringResource(R.string.sessions_delete)) } },
            dismissButton = { TextButton(onClick = { deleting = null }) { Text(stringResource(R.string.sessions_cancel)) } },
        )
    }
}

/** Once the server runs again while the list shows a load error, the list refreshes (SessionListContent2). */
@Composable
fun SessionsRefresh(host: NavHostController, ready: Boolean, refreshing: Boolean, error: String?, onRefresh: (Boolean) -> Unit) {
    LaunchedEffect(ready) {
        if (ready && error != null && !refreshing) onRefresh(true)
    }
}
