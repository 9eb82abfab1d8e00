/*
 * Builds the app's navigation graph in Compose. One remembered NavController holds a back stack
 * that starts at the sessions list. Most routes get their own view model from Koin, collect its
 * state flow with lifecycle awareness and pass it to a screen along with callbacks.
 * Caller-supplied lambdas for server, credential and data actions are passed straight through to
 * the screens. Screens move only by navigate and popBackStack on that shared controller, and the
 * chat route carries its session ID as a path argument.
 */
package dev.opencode.android.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import dev.opencode.android.chat.ChatScreen
import dev.opencode.android.chat.ChatViewModel
import dev.opencode.android.memory.MemoryScreen
import dev.opencode.android.memory.MemoryViewModel
import dev.opencode.android.providers.ProvidersScreen
import dev.opencode.android.providers.ProvidersViewModel
import dev.opencode.android.service.ServerState
import dev.opencode.android.sessions.SessionsScreen
import dev.opencode.android.sessions.SessionsViewModel
import dev.opencode.android.settings.SettingsScreen
import dev.opencode.android.workspace.WorkspaceScreen
import dev.opencode.android.workspace.WorkspaceViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Server state, logs and versions come in as parameters, not through a view model, so settings
 * shows whatever the caller last passed in.
 */
@Composable
fun AppNavHost(
    openCodeVersion: String,
    appVersion: String,
    serverState: ServerState,
    serverLogs: List<String>,
    onStartServer: () -> Unit,
    onStopServer: () -> Unit,
    onResetCredentials: () -> Unit,
    onCopyServerLogs: () -> Unit,
    onManageModels: () -> Unit,
    onDeleteAllData: () -> Unit,
    onOpenBatterySettings: () -> Unit,
    onOpenDontKillMyApp: () -> Unit,
) {
    // Remembering the controller keeps the back stack across recompositions; a new one each time
    // would drop back to sessions.
    val nav = rememberNavController()
    NavHost(navController = nav, startDestination = "sessions") {
        composable("sessions") {
            val vm: SessionsViewModel = koinViewModel()
            val state by vm.state.collectAsStateWithLifecycle()
            // Keyed on Unit, this load runs each time the sessions destination enters composition,
            // such as on return from chat. The entry-scoped view model itself survives in between.
            LaunchedEffect(Unit) {
                vm.load()
            }
            // onNewChat and onPair both call createChat and differ only by the true flag. Opening
            // a chat goes through onChat, which builds the route "chat/<id>" from the ID the
            // screen supplies.
            SessionsScreen(
                state = state,
                onChat = { nav.navigate("chat/$it") },
                onSettings = { nav.navigate("settings") },
                onManageModels = onManageModels,
                onStartServer = onStartServer,
                onSelectTab = vm::selectTab,
                onNewChat = { vm.createChat() },
                onPair = { vm.createChat(true) },
                onBindPairing = vm::bindWithServer,
                onApproveWebSessions = vm::approveWebSessions,
                onRegenerateWebCode = vm::regenerateWebCode,
                onRevokeAndroidTrusted = vm::revokeAllAndroidTrusted,
                onClearResult = vm::clearResult,
            )
        }
        // The session ID is read back as a string, and a missing argument becomes an empty string
        // through orEmpty.
        composable(
            route = "chat/{sessionID}",
            arguments = listOf(navArgument("sessionID") { type = NavType.StringType }),
        ) { backStack ->
            val sessionID = backStack.arguments?.getString("sessionID").orEmpty()
            // parametersOf hands the ID to the Koin definition, so each chat back-stack entry gets
            // a view model tied to its own session.
            val vm: ChatViewModel = koinViewModel { parametersOf(sessionID) }
            val state by vm.state.collectAsStateWithLifecycle()
            // onDelete passes a pop callback into delete, so the chat route is left only when the
            // view model invokes that callback.
            ChatScreen(
                state = state,
                onBack = { nav.popBackStack() },
                onSend = vm::sendPrompt,
                onCancel = vm::cancelSession,
                onInputChange = vm::updateInput,
                onAgentChange = vm::setSelectedAgent,
                onOpenModelSettings = vm::loadConfigAndModels,
                onModelChange = vm::setSelectedModel,
                onEffortChange = vm::setSelectedEffort,
                onDelete = { vm.delete { nav.popBackStack() } },
                onStartServer = onStartServer,
                onClearError = vm::clearError,
                onLoadPermissions = vm::loadPermissions,
                onLoadContext = vm::loadContext,
                onRespondPermission = vm::respondPermission,
            )
        }
        // Memory, providers and workspace take no arguments. Each gets an entry-scoped view model,
        // and its onBack pops to whichever entry opened it.
        composable("memory") {
            val vm: MemoryViewModel = koinViewModel()
            val state by vm.state.collectAsStateWithLifecycle()
            // In this graph, memory's load is reached only through onRefresh. No effect here
            // triggers it on entry.
            MemoryScreen(
                state = state,
                onBack = { nav.popBackStack() },
                onCreate = vm::create,
                onSearchChange = vm::setSearch,
                onTypeChange = vm::setType,
                onScopeChange = vm::setScope,
                onEdit = vm::update,
                onPromote = vm::promote,
                onDelete = vm::deleteMemory,
                onDismissReview = vm::dismissReview,
                onClearError = vm::clearError,
                onRefresh = vm::load,
            )
        }
        composable("providers") {
            val vm: ProvidersViewModel = koinViewModel()
            val state by vm.state.collectAsStateWithLifecycle()
            // onOpenModels reuses the caller's onManageModels, the same action that sessions and
            // settings offer.
            ProvidersScreen(
                state = state,
                onBack = { nav.popBackStack() },
                onOpenModels = onManageModels,
                onRefresh = vm::load,
                onClearNotice = vm::clearNotice,
            )
        }
        composable("workspace") {
            val vm: WorkspaceViewModel = koinViewModel()
            val state by vm.state.collectAsStateWithLifecycle()
            // Worktree actions are method references, so the screen's arguments go unchanged into
            // the view model.
            WorkspaceScreen(
                state = state,
                onBack = { nav.popBackStack() },
                onRefresh = vm::load,
                onSelectWorktree = vm::selectWorktree,
                onCreateWorktree = vm::createWorktree,
                onResetWorktree = vm::resetWorktree,
                onRemoveWorktree = vm::removeWorktree,
            )
        }
        // Settings has no view model of its own. In this graph it is the only route that navigates
        // to memory, providers and workspace.
        composable("settings") {
            SettingsScreen(
                openCodeVersion = openCodeVersion,
                appVersion = appVersion,
                serverState = serverState,
                serverLogs = serverLogs,
                onBack = { nav.popBackStack() },
                onStartServer = onStartServer,
                onStopServer = onStopServer,
                onResetCredentials = onResetCredentials,
                onCopyServerLogs = onCopyServerLogs,
                onManageModels = onManageModels,
                onMemory = { nav.navigate("memory") },
                onProviders = { nav.navigate("providers") },
                onWorkspace = { nav.navigate("workspace") },
                onDeleteAllData = onDeleteAllData,
                onOpenBatterySettings = onOpenBatterySettings,
                onOpenDontKillMyApp = onOpenDontKillMyApp,
            )
        }
    }
}
