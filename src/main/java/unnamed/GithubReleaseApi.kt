package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import dev.opencode.android.MainActivity
import dev.opencode.android.R
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.ui.theme.ChatTextSize
import dev.opencode.android.ui.theme.ThemeMode

// The settings screen SessionSettingsContent lays out (the decompiled destination body hands everything over by
// position). Written from that call, the strings and the settings' own pieces: the section titles and labels of
// SettingsContent, the dialog labels of DialogContentLambda, the setters ActionDispatcher and ActionHandler bind.

/**
 * The settings: the local server, start on boot and idle stop, battery guidance, appearance (theme, text size, pure
 * black, keep screen on, message times), the agent (web search, tool approvals, default model, providers, models,
 * memory, prompts, MCP servers, saved permissions, usage), the workspace, export, report an issue and delete all data.
 */
fun showSettings(
    server: ServerState, log: List<String>, themeMode: ThemeMode, memoryEnabled: Boolean, onBack: () -> Unit,
    onStartServer: () -> Unit, onStopServer: () -> Unit, onRestartServer: () -> Unit, onRotateCredentials: () -> Unit,
    onCopyLogs: () -> Unit, onOpenProviders: () -> Unit, onOpenModels: () -> Unit, onOpenMemory: () -> Unit,
    openSession: (String, Boolean) -> Unit, onThemeMode: (ThemeMode) -> Unit, onOpenIssues: () -> Unit, onOpenSetup: () -> Unit,
    onOpenBatterySettings: () -> Unit, onDeleteAllData: () -> Unit, defaultModel: ModelSummary?, models: List<ModelSummary>,
    onDefaultModel: (ModelSummary) -> Unit, onOpenPrompts: () -> Unit, onOpenMcp: () -> Unit, onOpenPermissions: () -> Unit,
    onOpenUsage: () -> Unit, textSize: ChatTextSize, onTextSize: (ChatTextSize) -> Unit, pureBlack: Boolean,
    onPureBlack: (Boolean) -> Unit, keepScreenOn: Boolean, onKeepScreenOn: (Boolean) -> Unit, messageTimes: Boolean,
    onMessageTimes: (Boolean) -> Unit, startOnBoot: Boolean, onStartOnBoot: (Boolean) -> Unit, idleStopMinutes: Int,
    onIdleStop: (Int) -> Unit, webSearch: Boolean, onWebSearch: (Boolean) -> Unit, toolApprovals: Boolean,
    onToolApprovals: (Boolean) -> Unit, onOpenWorkspace: () -> Unit, onClose: () -> Unit, message: String?,
    onLoading: (() -> Unit)?, onExportAll: () -> Unit, providers: ProvidersUiState, onClearCache: () -> Unit,
    composer: l11, changed: Int,
) = composer.composer.compose {
    SettingsScreen(
        server, log, themeMode, memoryEnabled, onBack, onStartServer, onStopServer, onRestartServer, onRotateCredentials,
        onCopyLogs, onOpenProviders, onOpenModels, onOpenMemory, onThemeMode, onOpenIssues, onOpenSetup, onOpenBatterySettings,
        onDeleteAllData, defaultModel, models, onDefaultModel, onOpenPrompts, onOpenMcp, onOpenPermissions, onOpenUsage,
        textSize, onTextSize, pureBlack, onPureBlack, keepScreenOn, onKeepScreenOn, messageTimes, onMessageTimes,
        startOnBoot, onStartOnBoot, idleStopMinutes, onIdleStop, webSearch, onWebSearch, toolApprovals, onToolApprovals,
        onOpenWorkspace, message, onLoading, onExportAll, providers, onClearCache,
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsScreen(
    server: ServerState, log: List<String>, themeMode: ThemeMode, memoryEnabled: Boolean, onBack: () -> Unit,
    onStartServer: () -> Unit, onStopServer: () -> Unit, onRestartServer: () -> Unit, onRotateCredentials: () -> Unit,
    onCopyLogs: () -> Unit, onOpenProviders: () -> Unit, onOpenModels: () -> Unit, onOpenMemory: () -> Unit,
    onThemeMode: (ThemeMode) -> Unit, onOpenIssues: () -> Unit, onOpenSetup: () -> Unit, onOpenBatterySettings: () -> Unit,
    onDeleteAllData: () -> Unit, defaultModel: ModelSummary?, models: List<ModelSummary>, onDefaultModel: (ModelSummary) -> Unit,
    onOpenPrompts: () -> Unit, onOpenMcp: () -> Unit, onOpenPermissions: () -> Unit, onOpenUsage: () -> Unit,
    textSize: ChatTextSize, onTextSize: (ChatTextSize) -> Unit, pureBlack: Boolean, onPureBlack: (Boolean) -> Unit,
    keepScreenOn: Boolean, onKeepScreenOn: (Boolean) -> Unit, messageTimes: Boolean, onMessageTimes: (Boolean) -> Unit,
    startOnBoot: Boolean, onStartOnBoot: (Boolean) -> Unit, idleStopMinutes: Int, onIdleStop: (Int) -> Unit,
    webSearch: Boolean, onWebSearch: (Boolean) -> Unit, toolApprovals: Boolean, onToolApprovals: (Boolean) -> Unit,
    onOpenWorkspace: () -> Unit, message: String?, onLoading: (() -> Unit)?, onExportAll: () -> Unit,
    providers: ProvidersUiState, onClearCache: () -> Unit,
) {
    var confirmDelete by remember { mutableStateOf(false) }
    val modelPicker = remember { mutableStateOf(false) }
    var chooseModel by modelPicker
    val activity = LocalContext.current as? MainActivity
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title)) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            if (onLoading != null) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
            if (message != null) item { TextComponents.StatusBanner(message, null, Severity.Info, null) }
            item { Title(4) }
            item {
                Column(Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(serverLabel(server), style = MaterialTheme.typography.titleSmall)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (server is ServerStopped || server is ServerCrashed) {
                            Button(onClick = onStartServer) { SettingsContent(5).invoke(this, currentComposer, 0) }
                        } else {
                            OutlinedButton(onClick = onStopServer) { SettingsContent(6).invoke(this, currentComposer, 0) }
                            OutlinedButton(onClick = onRestartServer) { SettingsContent(8).invoke(this, currentComposer, 0) }
                        }
                    }
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        TextButton(onClick = onRotateCredentials) { Text(stringResource(R.string.server_reset_credentials)) }
                        TextButton(onClick = onCopyLogs) { SettingsContent(1).invoke(this, currentComposer, 0) }
                    }
                    Text(
                        if (log.isEmpty()) stringResource(R.string.server_logs_empty) else log.takeLast(8).joinToString("\n"),
                        style = MaterialTheme.typography.bodySmall,
                        fontFamily = FontFamily.Monospace,
                    )
                }
            }
            item { Toggle(stringResource(R.string.settings_start_on_boot), startOnBoot, onStartOnBoot) }
            item { ListItem(headlineContent = { Text(stringResource(R.string.settings_idle_stop)) }) }
            items(listOf(0, 15, 30, 60)) { minutes -> Choice(idleStopMinutes == minutes, SettingsContent(23).invoke(minutes, currentComposer, 0) as String) { onIdleStop(minutes) } }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_diagnostics_battery)) },
                    supportingContent = {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedButton(onClick = onOpenBatterySettings) { Text(stringResource(R.string.battery_settings)) }
                            TextButton(onClick = { activity?.openDontKillMyApp() }) { Text(stringResource(R.string.battery_dont_kill)) }
                        }
                    },
                )
            }
            item { Title(3) }
            items(listOf(ThemeMode.SYSTEM, ThemeMode.LIGHT, ThemeMode.DARK)) { mode -> Choice(themeMode == mode, SettingsContent(24).invoke(mode, currentComposer, 0) as String) { onThemeMode(mode) } }
            item { Toggle(stringResource(R.string.settings_pure_black), pureBlack, onPureBlack) }
            item { ListItem(headlineContent = { Text(stringResource(R.string.settings_chat_text_size)) }) }
            items(listOf(ChatTextSize.SMALL, ChatTextSize.DEFAULT, ChatTextSize.LARGE)) { size -> Choice(textSize == size, SettingsContent(25).invoke(size, currentComposer, 0) as String) { onTextSize(size) } }
            item { Toggle(stringResource(R.string.settings_keep_screen_on), keepScreenOn, onKeepScreenOn) }
            item { Toggle(stringResource(R.string.settings_message_times), messageTimes, onMessageTimes) }
            item { Title(0) }
            item { Toggle(stringResource(R.string.settings_web_search), webSearch, onWebSearch) }
            item { Toggle(stringResource(R.string.settings_tool_approvals), toolApprovals, onToolApprovals) }
            // The default model row (its picker opens when there are models) and the models row: MultiScreenLambda's default kind.
            item { MultiScreenLambda(onDefaultModel, defaultModel, models, onOpenModels, modelPicker).invoke(currentComposer, 0) }
            item { Row_(stringResource(R.string.settings_providers_open), providers.sources.size.takeIf { it > 0 }?.toString(), onOpenProviders) }
            item { Row_(stringResource(R.string.sessions_connect_models), null, onOpenSetup) }
            item { Row_(stringResource(R.string.settings_clear_cache), null, onClearCache) }
            item { Row_(stringResource(R.string.memory_enabled), stringResource(R.string.memory_intro) + if (memoryEnabled) "" else " (" + stringResource(R.string.drive_settings_off) + ")", onOpenMemory) }
            item { Row_(stringResource(R.string.prompts_title), null, onOpenPrompts) }
            item { Row_(stringResource(R.string.mcp_title), null, onOpenMcp) }
            item { Row_(stringResource(R.string.permissions_saved_title), null, onOpenPermissions) }
            item { Row_(stringResource(R.string.feat_agent_usage_title), null, onOpenUsage) }
            item { Title(2) }
            item { Row_(stringResource(R.string.settings_workspace_open), stringResource(R.string.settings_workspace_files_body), onOpenWorkspace) }
            item { Row_(stringResource(R.string.settings_export_all), stringResource(R.string.settings_export_all_body), onExportAll) }
            item { Row_(stringResource(R.string.settings_report_issue), null, onOpenIssues) }
            item { Title(7) }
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
            confirmButton = { TextButton(onClick = { confirmDelete = false; onDeleteAllData() }) { SettingsContent(12).invoke(this, currentComposer, 0) } },
            dismissButton = { TextButton(onClick = { confirmDelete = false }) { DialogContentLambda(3).invoke(this, currentComposer, 0) } },
        )
    }
    if (chooseModel) {
        AlertDialog(
            onDismissRequest = { chooseModel = false },
            title = { Text(stringResource(R.string.settings_default_model)) },
            text = {
                LazyColumn {
                    items(models) { model -> Choice(defaultModel?.id == model.id && defaultModel.providerId == model.providerId, model.name) { chooseModel = false; onDefaultModel(model) } }
                }
            },
            confirmButton = { TextButton(onClick = { chooseModel = false }) { SettingsContent(9).invoke(this, currentComposer, 0) } },
        )
    }
}

/** A section title of SettingsContent: 0 agent, 2 workspace, 3 appearance, 4 server, 7 danger zone. */
@Composable
private fun Title(id: Int) {
    SettingsContent(id.toByte()).invoke(null, currentComposer, 0)
}

@Composable
private fun Toggle(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    ListItem(headlineContent = { Text(label) }, trailingContent = { Switch(checked = checked, onCheckedChange = onChange) })
}

@Composable
private fun Row_(label: String, body: String?, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(label) },
        supportingContent = body?.let { { Text(it) } },
        modifier = Modifier.clickable(onClick = onClick),
    )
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
private fun serverLabel(server: ServerState): String = when (server) {
    is ServerRunning -> stringResource(R.string.server_ready_body)
    ServerStarting -> stringResource(R.string.server_starting_body)
    is ServerLaunching -> stringResource(R.string.server_restarting_body, server.attempt, server.reason, server.delayMs / 1000)
    is ServerCrashed -> stringResource(R.string.server_crashed_body, server.message)
    ServerStopped -> stringResource(R.string.server_stopped_body)
}
