/*
 * Draws the app's settings as one Compose screen. showSettings enters composition through the
 * given composer and hands its arguments by position to SettingsScreen, which owns the screen's
 * local UI state. Values and callbacks come from the caller, while SettingsStore, DriveAuthManager
 * and MemoryViewModel are fetched from Koin; their state flows are collected, so a change redraws
 * the list. Rows are built from small local composables and from shared content lambdas, with tap
 * and change wrapping Kotlin lambdas as the e01 and p01 values those lambdas are given.
 * Confirmation and picker dialogs are drawn after the Scaffold, each shown while its remembered
 * flag is true.
 */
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.opencode.android.MainActivity
import dev.opencode.android.R
import dev.opencode.android.memory.MemoryViewModel
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.ui.theme.ChatTextSize
import dev.opencode.android.ui.theme.ThemeMode
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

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
    // SettingsScreen takes its arguments by position, so this list must follow its parameter
    // order. Many neighbours share a type, such as the () -> Unit callbacks, so a swap still
    // compiles and wires the wrong action.
    SettingsScreen(
        server, log, themeMode, memoryEnabled, onBack, onStartServer, onStopServer, onRestartServer, onRotateCredentials,
        onCopyLogs, onOpenProviders, onOpenModels, onOpenMemory, onThemeMode, onOpenIssues, onOpenSetup, onOpenBatterySettings,
        onDeleteAllData, defaultModel, models, onDefaultModel, onOpenPrompts, onOpenMcp, onOpenPermissions, onOpenUsage,
        textSize, onTextSize, pureBlack, onPureBlack, keepScreenOn, onKeepScreenOn, messageTimes, onMessageTimes,
        startOnBoot, onStartOnBoot, idleStopMinutes, onIdleStop, webSearch, onWebSearch, toolApprovals, onToolApprovals,
        onOpenWorkspace, message, onLoading, onExportAll, providers, onClearCache,
    )
}

/**
 * Each row is its own LazyColumn item inside a Scaffold with a back arrow, and conditional rows
 * add or drop items rather than hiding them. Dialogs are composed after the Scaffold, each gated
 * by its own state declared below. Every dialog button sets that state back to false before
 * running its action, if it has one.
 */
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
    // remember keeps the flag across recompositions; only the delete row sets it, and the delete
    // dialog clears it.
    var confirmDelete by remember { mutableStateOf(false) }
    // This is held as the MutableState object itself, not only delegated, because
    // MultiScreenLambda is handed this object while chooseModel below reads and writes the same
    // state. The model picker dialog shows while it is true.
    val modelPicker = remember { mutableStateOf(false) }
    var chooseModel by modelPicker
    // Toggled by the workspace section's Drive tap; while true, the Drive rows for the current
    // sign-in state are added to the list.
    var driveOpen by remember { mutableStateOf(false) }
    // Each of these is compared with == true below, so null or any value other than true keeps its
    // dialog closed.
    val memoryOff = remember { DialogState() }
    val chooseCurator = remember { DialogState() }
    val confirmRestore = remember { DialogState() }
    val confirmDisconnect = remember { DialogState() }
    val storageDialog = remember { DialogState() }
    val context = LocalContext.current
    // Null when the context is not a MainActivity. Every activity call below is made with ?., so
    // links and the battery page then do nothing.
    val activity = context as? MainActivity
    val store = koinInject<SettingsStore>()
    val memory = koinViewModel<MemoryViewModel>()
    // collectAsState turns the view model's flow into Compose state, so each new memory state
    // recomposes the screen, and the curator picker reads the latest models.
    val memoryState by memory.state.collectAsState()
    val drive = koinInject<DriveAuthManager>()
    // The same applies to Drive: the configured, connecting, error and connected-email fields read
    // below all come from this collected state.
    val driveState by drive.state.collectAsState()
    // One adapter reused for the three folder links of the connected Drive section; it casts its
    // value to String before opening it.
    val openFolder = change { url -> activity?.openUrl(url as String) }
    // Read from a composition local; when it is null, the workspace section gets null in place of
    // an artifacts tap.
    val openArtifacts = Artifacts.localOpener.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title)) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Only null is tested: a non-null onLoading adds an indeterminate progress bar as the
            // first item.
            if (onLoading != null) item { LinearProgressIndicator(Modifier.fillMaxWidth()) }
            // A non-null message becomes an info banner above the sections; null adds no item.
            if (message != null) item { TextComponents.StatusBanner(message, null, Severity.Info, null) }
            item { Title(4) }
            item {
                // The server buttons are wrapped in a composable lambda and handed to
                // SettingsController along with the store and server state, so they are composed
                // by that call rather than directly by this item.
                val actions: @Composable () -> Unit = {
                    ServerCard.Actions(server, log, onStartServer, onStopServer, onRestartServer, onRotateCredentials, onCopyLogs)
                }
                SettingsController(server).render(store, SettingsOptions(-1459245135, true, actions), Composer(currentComposer), 0)
            }
            item { Toggle(stringResource(R.string.settings_start_on_boot), startOnBoot, onStartOnBoot) }
            item {
                // Each value's label comes from SettingsContent(23), and an option is selected
                // when it equals idleStopMinutes. A tap returns the index, which is mapped back
                // through the same list. Tapping the third option gives index 2, so
                // onIdleStop(30); a stored 45 matches no option, and none is selected.
                val minutes = listOf(0, 15, 30, 60)
                Options(stringResource(R.string.settings_idle_stop), minutes.map { SettingsContent(23).invoke(it, currentComposer, 0) as String to (idleStopMinutes == it) }) { onIdleStop(minutes[it]) }
            }
            item {
                ListItem(
                    headlineContent = { Text(stringResource(R.string.settings_diagnostics_battery)) },
                    supportingContent = {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            OutlinedButton(onClick = onOpenBatterySettings) { Text(stringResource(R.string.battery_settings)) }
                            // Goes through the activity, so nothing opens when the screen is not
                            // hosted by MainActivity.
                            TextButton(onClick = { activity?.openDontKillMyApp() }) { Text(stringResource(R.string.battery_dont_kill)) }
                        }
                    },
                )
            }
            item { Title(3) }
            item {
                // Same index scheme as the idle stop options: tapping the last option passes index
                // 2, so onThemeMode(ThemeMode.DARK).
                val modes = listOf(ThemeMode.SYSTEM, ThemeMode.LIGHT, ThemeMode.DARK)
                Options(stringResource(R.string.settings_theme), modes.map { SettingsContent(24).invoke(it, currentComposer, 0) as String to (themeMode == it) }) { onThemeMode(modes[it]) }
            }
            item { Toggle(stringResource(R.string.settings_pure_black), pureBlack, onPureBlack) }
            item {
                // The index order here is SMALL, DEFAULT, LARGE, so the middle option maps to
                // ChatTextSize.DEFAULT and is the one selected when textSize is DEFAULT.
                val sizes = listOf(ChatTextSize.SMALL, ChatTextSize.DEFAULT, ChatTextSize.LARGE)
                Options(stringResource(R.string.settings_chat_text_size), sizes.map { SettingsContent(25).invoke(it, currentComposer, 0) as String to (textSize == it) }) { onTextSize(sizes[it]) }
            }
            item { Toggle(stringResource(R.string.settings_keep_screen_on), keepScreenOn, onKeepScreenOn) }
            item { Toggle(stringResource(R.string.settings_message_times), messageTimes, onMessageTimes) }
            item { Title(0) }
            item { Toggle(stringResource(R.string.settings_web_search), webSearch, onWebSearch) }
            item { Toggle(stringResource(R.string.settings_tool_approvals), toolApprovals, onToolApprovals) }
            // The default model row (its picker opens when there are models) and the models row: MultiScreenLambda's default kind.
            item { MultiScreenLambda(onDefaultModel, defaultModel, models, onOpenModels, modelPicker).invoke(currentComposer, 0) }
            // The body shows the provider source count only when it is above zero: three sources
            // show "3", and none shows no body line.
            item { Row_(stringResource(R.string.settings_providers_open), providers.sources.size.takeIf { it > 0 }?.toString(), onOpenProviders) }
            item { Row_(stringResource(R.string.sessions_connect_models), null, onOpenSetup) }
            item { Row_(stringResource(R.string.settings_clear_cache), null, onClearCache) }
            item {
                // Adapts the two untyped arguments to memory.setEnabled. Each is cast to Boolean,
                // so a null or a value of another type throws.
                val onEnabled = object : t01 {
                    override fun g(first: Any?, second: Any?): Any? = memory.setEnabled(first as Boolean, second as Boolean)
                }
                // The memory section gets the memoryOff and chooseCurator states, which gate the
                // memory dialogs below. It also gets adapters that cast to Boolean for the
                // Wi-Fi-only and charging-only setters.
                SettingsScreenContent(MemoryStats(memoryState), onEnabled, context, memoryOff, chooseCurator, change { memory.setWifiOnly(it as Boolean) }, change { memory.setChargingOnly(it as Boolean) })
                    .invoke(l11(currentComposer), 0)
            }
            item { Row_(stringResource(R.string.memory_facts), stringResource(R.string.memory_intro), onOpenMemory) }
            item { Row_(stringResource(R.string.prompts_title), null, onOpenPrompts) }
            item { Row_(stringResource(R.string.mcp_title), null, onOpenMcp) }
            item { Row_(stringResource(R.string.permissions_saved_title), null, onOpenPermissions) }
            item { Row_(stringResource(R.string.feat_agent_usage_title), null, onOpenUsage) }
            item { Title(2) }
            item {
                // In the workspace section, the Drive tap only flips driveOpen and connectedEmail
                // is passed through. openArtifacts becomes a tap that calls it with null, or a
                // null entry when it is absent.
                SettingsScreenContent(tap(onOpenWorkspace), openArtifacts?.let { open -> tap { open(null) } }, tap { driveOpen = !driveOpen }, driveState.connectedEmail, tap(onExportAll), null, storageDialog)
                    .invoke(l11(currentComposer), 0)
            }
            // The blocks below are keyed on isConfigured and connectedEmail. Not configured adds a
            // notice, configured without an email adds the sign-in row, and an email adds the
            // connected rows.
            if (driveOpen) {
                if (!driveState.isConfigured) item { DialogContentLambda(8).invoke(null, currentComposer, 0) }
                // Not connected: the sign-in row (no first-commit body draws one); the consent page opens in a Custom Tab.
                if (driveState.isConfigured && driveState.connectedEmail == null) {
                    item { DialogContentLambda(10).invoke(null, currentComposer, 0) }
                    item {
                        // The label switches to the connecting text while isConnecting is true,
                        // and the last error, if any, becomes the row's body.
                        Row_(stringResource(if (driveState.isConnecting) R.string.drive_connecting else R.string.drive_connect), driveState.error) {
                            // The open is posted through runOnUiThread, so it reaches the main
                            // thread whichever thread calls the callback.
                            drive.connect(OAuthFlow { url -> activity?.runOnUiThread { activity.openUrl(url) } })
                        }
                    }
                }
                if (driveState.connectedEmail != null) {
                    item { DialogContentLambda(11).invoke(null, currentComposer, 0) }
                    item {
                        // Backup goes straight to drive.scheduleBackup, and the same openFolder
                        // adapter fills all three link slots. Restore and disconnect get the
                        // states of their confirmation dialogs below.
                        SettingsScreenContent(driveState, tap { drive.scheduleBackup() }, openFolder, openFolder, openFolder, confirmRestore, confirmDisconnect)
                            .invoke(l11(currentComposer), 0)
                    }
                }
            }
            item { Row_(stringResource(R.string.settings_report_issue), null, onOpenIssues) }
            item { Title(7) }
            item {
                // Only sets the flag; deletion waits for the confirm button of the dialog below.
                TextButton(onClick = { confirmDelete = true }, modifier = Modifier.padding(horizontal = 8.dp)) {
                    Text(stringResource(R.string.settings_delete_all), color = MaterialTheme.colorScheme.error)
                }
            }
        }
    }
    // Confirm clears the flag and then calls onDeleteAllData; dismissing or cancelling only clears
    // it.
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
                    // A model is selected only when both its id and its provider id match the
                    // default, so the same model id under two providers shows one selection.
                    // Choosing closes the dialog first, then passes the model on.
                    items(models) { model -> Choice(defaultModel?.id == model.id && defaultModel.providerId == model.providerId, model.name) { chooseModel = false; onDefaultModel(model) } }
                }
            },
            confirmButton = { TextButton(onClick = { chooseModel = false }) { SettingsContent(9).invoke(this, currentComposer, 0) } },
        )
    }
    // There are three exits. Confirm calls setEnabled(false, true), and the second dismiss button
    // calls setEnabled(false, false). The first dismiss button, like tapping outside, only closes.
    // Both setting paths pass false first and differ only in the second flag.
    if (memoryOff.value == true) {
        AlertDialog(
            onDismissRequest = { memoryOff.value = false },
            title = { Text(stringResource(R.string.memory_enabled)) },
            text = { Text(stringResource(R.string.memory_disabled_prompt)) },
            confirmButton = { TextButton(onClick = { memoryOff.value = false; memory.setEnabled(false, true) }) { SettingsContent(10).invoke(this, currentComposer, 0) } },
            dismissButton = {
                Row {
                    TextButton(onClick = { memoryOff.value = false }) { SettingsContent(16).invoke(this, currentComposer, 0) }
                    TextButton(onClick = { memoryOff.value = false; memory.setEnabled(false, false) }) { SettingsContent(11).invoke(this, currentComposer, 0) }
                }
            },
        )
    }
    if (chooseCurator.value == true) {
        AlertDialog(
            onDismissRequest = { chooseCurator.value = false },
            title = { Text(stringResource(R.string.memory_curator_model)) },
            text = {
                LazyColumn {
                    items(memoryState.models) { model ->
                        val current = memoryState.curatorModel
                        // Matches on id and provider id, like the default model picker;
                        // curatorModel names its field providerID, while the list model uses
                        // providerId.
                        Choice(current?.id == model.id && current.providerID == model.providerId, model.name) { chooseCurator.value = false; memory.setCuratorModel(model) }
                    }
                }
            },
            confirmButton = { TextButton(onClick = { chooseCurator.value = false }) { SettingsContent(9).invoke(this, currentComposer, 0) } },
        )
    }
    // Confirm closes the dialog and then calls drive.restore; the other button only closes it.
    if (confirmRestore.value == true) {
        AlertDialog(
            onDismissRequest = { confirmRestore.value = false },
            title = { Text(stringResource(R.string.drive_restore)) },
            text = { Text(stringResource(R.string.drive_restore_body)) },
            confirmButton = { TextButton(onClick = { confirmRestore.value = false; drive.restore() }) { Text(stringResource(R.string.drive_restore)) } },
            dismissButton = { TextButton(onClick = { confirmRestore.value = false }) { DialogContentLambda(9).invoke(this, currentComposer, 0) } },
        )
    }
    // Has a title but no body text; confirm closes the dialog and then calls drive.disconnect.
    if (confirmDisconnect.value == true) {
        AlertDialog(
            onDismissRequest = { confirmDisconnect.value = false },
            title = { Text(stringResource(R.string.drive_disconnect)) },
            confirmButton = { TextButton(onClick = { confirmDisconnect.value = false; drive.disconnect() }) { Text(stringResource(R.string.onboarding_disconnect)) } },
            dismissButton = { TextButton(onClick = { confirmDisconnect.value = false }) { DialogContentLambda(9).invoke(this, currentComposer, 0) } },
        )
    }
}

/** A group of choices (SettingsScreenContent's option group): each (label, selected); a tap hands on the index. */
@Composable
private fun Options(title: String, options: List<Pair<String, Boolean>>, onSelect: (Int) -> Unit) {
    // The change adapter casts the tapped value to Int before onSelect, so the option group must
    // report a plain index. The remaining slots are left null or 0.
    SettingsScreenContent(title, null, options, change { onSelect(it as Int) }, null, null, null, 0).invoke(l11(currentComposer), 0)
}

/** A tap as the merged Function0 SettingsScreenContent keeps. */
private fun tap(action: () -> Unit): e01 = object : e01 {
    // Returns Unit as the result object invoke is declared to give; the action's own result is
    // discarded.
    override fun invoke(): Any? {
        action()
        return Unit
    }
}

/** A change (a switch, a choice, a folder's address) as the merged Function1 SettingsScreenContent keeps. */
private fun change(action: (Any?) -> Unit): p01 = object : p01 {
    // The untyped value is handed on unchanged; the receiving action does any cast, as the callers
    // above do.
    override fun invoke(value: Any?): Any? {
        action(value)
        return Unit
    }
}

/** A section title of SettingsContent: 0 agent, 2 workspace, 3 appearance, 4 server, 7 danger zone. */
@Composable
private fun Title(id: Int) {
    // The id is narrowed to a byte. Values 0 to 127 pass unchanged and larger ones wrap, so 300
    // would become 44.
    SettingsContent(id.toByte()).invoke(null, currentComposer, 0)
}

@Composable
private fun Toggle(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // checked comes from the caller and the switch reports the new value to onChange, so it only
    // moves when the caller updates its state.
    ListItem(headlineContent = { Text(label) }, trailingContent = { Switch(checked = checked, onCheckedChange = onChange) })
}

@Composable
private fun Row_(label: String, body: String?, onClick: () -> Unit) {
    // With a null body, supportingContent is null and the item shows only its headline; the whole
    // item, not just the text, takes the tap.
    ListItem(
        headlineContent = { Text(label) },
        supportingContent = body?.let { { Text(it) } },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/** One choice of a settings list: a radio button and its label. */
@Composable
private fun Choice(selected: Boolean, label: String, onClick: () -> Unit) {
    // Both the row and the radio button call onClick, so tapping the button or anywhere on the row
    // selects the choice.
    Row(Modifier.fillMaxWidth().selectable(selected = selected, onClick = onClick).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        RadioButton(selected = selected, onClick = onClick)
        Text(label)
    }
}
