package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.outlined.VisibilityOff
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExtendedFloatingActionButton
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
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
// GithubReleaseApiKt.showSettings) wait in pending/.

/** The sessions list: the server banner, search, the chats, new and temporary chat, and the chat a route asks for. */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SessionsList(
    viewModel: SessionListViewModel,
    server: ServerState,
    routes: ChatEventState,
    onStartServer: () -> Unit,
    onOpenChat: (String, Boolean) -> Unit,
    onOpenSettings: () -> Unit,
) {
    val state = viewModel.uiState.collectAsState().value as SessionListState
    val event by routes.events.collectAsState()
    val status = LoadStatus.of(server)
    LaunchedEffect(status) {
        if (status == LoadStatus.Ready) viewModel.load()
    }
    // A new-chat route (share, launcher shortcut) makes its chat here once the server runs; the chat screen takes its text.
    LaunchedEffect(event, status) {
        val current = event ?: return@LaunchedEffect
        if (status != LoadStatus.Ready) return@LaunchedEffect
        val request = current.action as? ChatRequest ?: return@LaunchedEffect
        if (!current.handled && current.pendingTarget == null) {
            routes.events.value = ChatEvent(current.requestId, request, false, "new")
            viewModel.setTemporaryMode(request.kind == 6)
            viewModel.createChat()
        }
    }
    LaunchedEffect(state.navigateTo) {
        val target = state.navigateTo ?: return@LaunchedEffect
        viewModel.consumeNavigation()
        onOpenChat(target, true)
    }
    var renaming by remember { mutableStateOf<SessionSummary?>(null) }
    var deleting by remember { mutableStateOf<SessionSummary?>(null) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (state.temporary) R.string.sessions_temporary else R.string.app_name)) },
                actions = {
                    IconButton(onClick = { viewModel.setTemporaryMode(!state.temporary) }) {
                        Icon(Icons.Outlined.VisibilityOff, stringResource(if (state.temporary) R.string.sessions_temporary_off else R.string.sessions_temporary_on))
                    }
                    IconButton(onClick = onOpenSettings) { Icon(Icons.Filled.Settings, stringResource(R.string.sessions_settings)) }
                },
            )
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                onClick = { viewModel.createChat() },
                icon = { Icon(Icons.Filled.Add, null) },
                text = { Text(stringResource(if (state.temporary) R.string.sessions_new_temporary else R.string.sessions_new)) },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            if (status != LoadStatus.Ready) {
                item {
                    Card(Modifier.fillMaxWidth().padding(16.dp)) {
                        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(
                                stringResource(
                                    when (status) {
                                        LoadStatus.Starting -> R.string.sessions_server_starting
                                        LoadStatus.Failed -> R.string.sessions_server_crashed
                                        else -> R.string.sessions_server_down
                                    },
                                ),
                            )
                            if (status != LoadStatus.Starting) {
                                Button(onClick = onStartServer) { Text(stringResource(R.string.sessions_start_server)) }
                            }
                        }
                    }
                }
            }
            item {
                OutlinedTextField(
                    value = state.searchQuery,
                    onValueChange = viewModel::setSearchQuery,
                    label = { Text(stringResource(R.string.sessions_search)) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                )
            }
            val message = state.error ?: state.message
            if (message != null) {
                item {
                    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text(message, color = MaterialTheme.colorScheme.error, modifier = Modifier.weight(1f))
                        TextButton(onClick = { viewModel.clearMessage(); viewModel.refresh(true) }) { Text(stringResource(R.string.sessions_retry)) }
                    }
                }
            }
            if (state.sessions.isEmpty() && status == LoadStatus.Ready && !state.loading) {
                item {
                    TextButton(onClick = { viewModel.createChat() }, modifier = Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.sessions_empty_action))
                    }
                }
            }
            items(state.sessions, key = { it.id }) { session ->
                var menu by remember { mutableStateOf(false) }
                Row {
                    ListItem(
                        headlineContent = { Text(session.title) },
                        supportingContent = state.previews[session.id]?.let { preview -> { Text(preview, maxLines = 2) } },
                        trailingContent = if (session.isTemporary()) ({ Text(stringResource(R.string.sessions_temporary_label)) }) else null,
                        modifier = Modifier.combinedClickable(onClick = { onOpenChat(session.id, false) }, onLongClick = { menu = true }),
                    )
                    DropdownMenu(expanded = menu, onDismissRequest = { menu = false }) {
                        DropdownMenuItem(text = { Text(stringResource(R.string.sessions_rename)) }, onClick = { menu = false; renaming = session })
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
            confirmButton = { TextButton(onClick = { viewModel.rename(session, title); renaming = null }) { Text(stringResource(R.string.sessions_save)) } },
            dismissButton = { TextButton(onClick = { renaming = null }) { Text(stringResource(R.string.sessions_cancel)) } },
        )
    }
    deleting?.let { session ->
        AlertDialog(
            onDismissRequest = { deleting = null },
            title = { Text(stringResource(R.string.sessions_delete_title)) },
            text = { Text(stringResource(R.string.sessions_delete_body)) },
            confirmButton = { TextButton(onClick = { viewModel.delete(session); deleting = null }) { Text(stringResource(R.string.sessions_delete)) } },
            dismissButton = { TextButton(onClick = { deleting = null }) { Text(stringResource(R.string.sessions_cancel)) } },
        )
    }
}

/** One chat: its messages, the error, and the composer; a fresh chat takes the text of the route that made it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatScreen(viewModel: ChatViewModel, routes: ChatEventState, fresh: Boolean, onBack: () -> Unit, onOpenBrowser: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    LaunchedEffect(viewModel) {
        val current = routes.events.value
        val request = current?.action as? ChatRequest
        if (fresh && request != null && !current.handled) {
            routes.events.value = ChatEvent(current.requestId, request, true, null)
            request.text?.let { viewModel.applyComposerText(it) }
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.session?.title.orEmpty(), maxLines = 1) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
                actions = { TextButton(onClick = onOpenBrowser) { Text(stringResource(R.string.chat_browser)) } },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).imePadding()) {
            LazyColumn(Modifier.weight(1f).fillMaxWidth(), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                if (state.messages.isEmpty() && !state.connecting) {
                    item {
                        Text(stringResource(R.string.chat_empty_title), style = MaterialTheme.typography.titleMedium)
                        Text(stringResource(R.string.chat_empty_body), style = MaterialTheme.typography.bodyMedium)
                    }
                }
                items(state.messages, key = { it.id }) { message ->
                    val user = message.role == MessageRole.USER
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = if (user) Arrangement.End else Arrangement.Start) {
                        Card(Modifier.fillMaxWidth(if (user) 0.85f else 1f)) {
                            Text(message.textValue(), Modifier.padding(12.dp))
                        }
                    }
                }
            }
            state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(horizontal = 16.dp)) }
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = state.input,
                    onValueChange = viewModel::applyComposerText,
                    placeholder = { Text(stringResource(R.string.chat_input_hint)) },
                    modifier = Modifier.weight(1f),
                )
                IconButton(onClick = viewModel::sendCurrentInput, enabled = !state.locked && state.input.isNotBlank()) {
                    Icon(Icons.AutoMirrored.Filled.Send, stringResource(R.string.chat_send))
                }
            }
        }
    }
}

/** Settings: the local server, appearance, memory, providers and models, battery guidance, links and data. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    server: ServerState,
    log: List<String>,
    themeMode: ThemeMode,
    memoryEnabled: Boolean,
    onStartServer: () -> Unit,
    onStopServer: () -> Unit,
    onRestartServer: () -> Unit,
    onThemeMode: (ThemeMode) -> Unit,
    onOpenIssues: () -> Unit,
    onRotateCredentials: () -> Unit,
    onCopyLogs: () -> Unit,
    onOpenSetup: () -> Unit,
    onDeleteAllData: () -> Unit,
    onOpenBatterySettings: () -> Unit,
    onOpenDontKillMyApp: () -> Unit,
    onOpen: (String) -> Unit,
    onBack: () -> Unit,
) {
    val memory = koinInject<MemorySettings>()
    var confirmDelete by remember { mutableStateOf(false) }
    // Start on boot, idle stop, pure black and text size: the settings actions of ActionDispatcher on the holders.
    val lifecycle = koinInject<LifecycleSettings>()
    val appearance = koinInject<ThemeStateHolder>()
    @Suppress("UNCHECKED_CAST") val startOnBoot by (lifecycle.startOnBoot as StateFlow<Boolean>).collectAsState()
    @Suppress("UNCHECKED_CAST") val idleStopMinutes by (lifecycle.idleStopMinutes as StateFlow<Int>).collectAsState()
    @Suppress("UNCHECKED_CAST") val pureBlack by (appearance.pureBlack as StateFlow<Boolean>).collectAsState()
    @Suppress("UNCHECKED_CAST") val textSize by (appearance.textSize as StateFlow<ChatTextSize>).collectAsState()
    val onStartOnBoot = remember(lifecycle) { ActionDispatcher(1, lifecycle, LifecycleSettings::class.java, "setStartOnBoot", "setStartOnBoot(Z)V", 0, 23.toByte()) }
    val onIdleStop = remember(lifecycle) { ActionDispatcher(1, lifecycle, LifecycleSettings::class.java, "setIdleStopMinutes", "setIdleStopMinutes(I)V", 0, 24.toByte()) }
    val onPureBlack = remember(appearance) { ActionDispatcher(1, appearance, ThemeStateHolder::class.java, "setPureBlack", "setPureBlack(Z)V", 0, 29.toByte()) }
    val onTextSize = remember(appearance) { ActionDispatcher(1, appearance, ThemeStateHolder::class.java, "setChatTextSize", "setChatTextSize(Ldev/opencode/android/ui/theme/ChatTextSize;)V", 0, 28.toByte()) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title)) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item { Section(R.string.settings_section_service) }
            item {
                Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(serverLabel(server), style = MaterialTheme.typography.titleSmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (server is ServerStopped || server is ServerCrashed) {
                            Button(onClick = onStartServer) { Text(stringResource(R.string.settings_server_start)) }
                        } else {
                            OutlinedButton(onClick = onStopServer) { Text(stringResource(R.string.settings_server_stop_short)) }
                            OutlinedButton(onClick = onRestartServer) { Text(stringResource(R.string.settings_server_restart_short)) }
                        }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = onRotateCredentials) { Text(stringResource(R.string.action_reset_credentials)) }
                        TextButton(onClick = onCopyLogs) { Text(stringResource(R.string.settings_logs_copy)) }
                    }
                    Text(
                        if (log.isEmpty()) stringResource(R.string.server_logs_empty) else log.takeLast(8).joinToString("\n"),
                        style = MaterialTheme.typography.bodySmall,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_start_on_boot)) },
                    trailingContent = { Switch(checked = startOnBoot, onCheckedChange = { onStartOnBoot.invoke(it) }) },
                )
            }
            item { ListItem(headlineContent = { Text(stringResource(R.string.settings_idle_stop)) }) }
            items(listOf(0, 15, 30, 60)) { minutes ->
                val label = when (minutes) {
                    0 -> stringResource(R.string.settings_idle_stop_off)
                    60 -> stringResource(R.string.settings_idle_stop_hour)
                    else -> stringResource(R.string.settings_idle_stop_minutes, minutes)
                }
                Choice(idleStopMinutes == minutes, label) { onIdleStop.invoke(minutes) }
            }
            item { Section(R.string.settings_section_appearance) }
            items(listOf(ThemeMode.SYSTEM to R.string.settings_theme_system, ThemeMode.LIGHT to R.string.settings_theme_light, ThemeMode.DARK to R.string.settings_theme_dark)) { (mode, label) ->
                Row(
                    Modifier.fillMaxWidth().selectable(selected = themeMode == mode, onClick = { onThemeMode(mode) }).padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = themeMode == mode, onClick = { onThemeMode(mode) })
                    Text(stringResource(label))
                }
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_pure_black)) },
                    trailingContent = { Switch(checked = pureBlack, onCheckedChange = { onPureBlack.invoke(it) }) },
                )
            }
            item { ListItem(headlineContent = { Text(stringResource(R.string.settings_chat_text_size)) }) }
            items(listOf(ChatTextSize.SMALL to R.string.feat_settings_chat_text_small, ChatTextSize.DEFAULT to R.string.feat_settings_chat_text_default, ChatTextSize.LARGE to R.string.feat_settings_chat_text_large)) { (size, label) ->
                Choice(textSize == size, stringResource(label)) { onTextSize.invoke(size) }
            }
            item { Section(R.string.feat_settings_section_agent) }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.memory_enabled)) },
                    supportingContent = { Text(stringResource(R.string.memory_intro)) },
                    trailingContent = { Switch(checked = memoryEnabled, onCheckedChange = { memory.enabled = it }) },
                )
            }
            item { Row(Modifier.fillMaxWidth()) { ListItem(headlineContent = { Text(stringResource(R.string.sessions_connect_models)) }, modifier = Modifier.selectable(false, onClick = onOpenSetup)) } }
            item { ListItem(headlineContent = { Text(stringResource(R.string.memory_open)) }, modifier = Modifier.selectable(false, onClick = { onOpen("memory") })) }
            item { ListItem(headlineContent = { Text(stringResource(R.string.settings_providers_open)) }, modifier = Modifier.selectable(false, onClick = { onOpen("providers") })) }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_models_row)) },
                    supportingContent = { Text(stringResource(R.string.settings_models_row_body)) },
                    modifier = Modifier.selectable(false, onClick = { onOpen("models") }),
                )
            }
            item { ListItem(headlineContent = { Text(stringResource(R.string.prompts_title)) }, modifier = Modifier.selectable(false, onClick = { onOpen("prompts") })) }
            item { ListItem(headlineContent = { Text(stringResource(R.string.mcp_title)) }, modifier = Modifier.selectable(false, onClick = { onOpen("mcp") })) }
            item { ListItem(headlineContent = { Text(stringResource(R.string.permissions_saved_title)) }, modifier = Modifier.selectable(false, onClick = { onOpen("permissions") })) }
            item { ListItem(headlineContent = { Text(stringResource(R.string.feat_agent_usage_title)) }, modifier = Modifier.selectable(false, onClick = { onOpen("usage") })) }
            item { Section(R.string.settings_section_workspace) }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_workspace_open)) },
                    supportingContent = { Text(stringResource(R.string.settings_workspace_files_body)) },
                    modifier = Modifier.selectable(false, onClick = { onOpen("workspace") }),
                )
            }
            item { Section(R.string.settings_diagnostics_battery) }
            item {
                Row(Modifier.padding(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    OutlinedButton(onClick = onOpenBatterySettings) { Text(stringResource(R.string.battery_settings)) }
                    TextButton(onClick = onOpenDontKillMyApp) { Text(stringResource(R.string.battery_dont_kill)) }
                }
            }
            item { ListItem(headlineContent = { Text(stringResource(R.string.settings_report_issue)) }, modifier = Modifier.selectable(false, onClick = onOpenIssues)) }
            item { Section(R.string.settings_section_danger) }
            item {
                TextButton(onClick = { confirmDelete = true }, modifier = Modifier.padding(horizontal = 8.dp)) {
                    Text(stringResource(R.string.settings_delete_all), color = MaterialTheme.colorScheme.error)
                }
            }
        }
    }
    if (confirmDelete) {
        AlertDialog(
            onDismissRequest = { confirmDelete = false },
            title = { Text(stringResource(R.string.settings_delete_all)) },
            text = { Text(stringResource(R.string.settings_delete_all_body)) },
            confirmButton = { TextButton(onClick = { confirmDelete = false; onDeleteAllData() }) { Text(stringResource(R.string.settings_reset_confirm)) } },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { Text(stringResource(R.string.sessions_cancel)) } },
        )
    }
}

/** One choice of a settings list: a radio button and its label. */
@Composable
private fun Choice(selected: Boolean, label: String, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}

@Composable
private fun Section(title: Int) {
    HorizontalDivider(Modifier.padding(top = 8.dp))
    Text(stringResource(title), style = MaterialTheme.typography.labelLarge, color = MaterialTheme.colorScheme.primary, modifier = Modifier.padding(16.dp))
}

@Composable
private fun serverLabel(server: ServerState): String = when (server) {
    is ServerRunning -> stringResource(R.string.server_ready_body)
    ServerStarting -> stringResource(R.string.server_starting_body)
    is ServerLaunching -> stringResource(R.string.server_restarting_body, server.attempt, server.reason, server.delayMs / 1000)
    is ServerCrashed -> stringResource(R.string.server_crashed_body, server.message)
    ServerStopped -> stringResource(R.string.server_stopped_body)
}
