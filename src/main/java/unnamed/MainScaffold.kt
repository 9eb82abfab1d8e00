package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import dev.opencode.android.memory.MemoryScreen
import dev.opencode.android.memory.MemoryViewModel
import dev.opencode.android.providers.ProvidersScreen
import dev.opencode.android.ui.theme.ThemeMode
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The main screen once a runtime is installed (MapOfEntries.screen): the navigation graph of the app's screens. The
 * sessions list is the start; a chat is `chat/{sessionID}?fresh={fresh}`; settings hold the server, appearance, memory,
 * providers, models and data actions ServerScreenContent hands in. The activity's routes (ChatEventState) are opened
 * here (ActivityEffects kind 8); an existing chat is opened through them too (openSession, SessionOpener).
 */
@Composable
fun MainScaffold(
    server: ServerState,
    log: List<String>,
    themeMode: ThemeMode,
    memoryEnabled: Boolean,
    onStartServer: () -> Unit,
    onStopServer: () -> Unit,
    onRestartServer: () -> Unit,
    openSession: (String, Boolean) -> Unit,
    onThemeMode: (ThemeMode) -> Unit,
    onOpenIssues: () -> Unit,
    onRotateCredentials: () -> Unit,
    onCopyLogs: () -> Unit,
    onOpenSetup: () -> Unit,
    onDeleteAllData: () -> Unit,
    onSetupStep: (SetupStep) -> Unit,
    onOpenBatterySettings: () -> Unit,
    onOpenDontKillMyApp: () -> Unit,
) {
    val navController = rememberNavController()
    val routes = koinInject<ChatEventState>()
    val event = routes.events.collectAsState()
    val guard = remember { ChatGuard() }
    LaunchedEffect(event.value) {
        ActivityEffects(guard, navController, event, null, 8.toByte()).invoke(this, null)
    }
    NavHost(navController, startDestination = "sessions") {
        composable("sessions") {
            val viewModel = koinViewModel<SessionListViewModel>()
            SessionsList(
                viewModel = viewModel,
                server = server,
                routes = routes,
                onStartServer = onStartServer,
                onOpenChat = { id, fresh -> if (fresh) navController.navigate("chat/$id?fresh=true") else openSession(id, false) },
                onOpenSettings = { navController.navigate("settings") },
            )
        }
        composable(
            "chat/{sessionID}?fresh={fresh}",
            arguments = listOf(
                navArgument("sessionID") { type = NavType.StringType },
                navArgument("fresh") { type = NavType.BoolType; defaultValue = false },
            ),
        ) { entry ->
            val sessionId = entry.arguments?.getString("sessionID").orEmpty()
            val fresh = entry.arguments?.getBoolean("fresh") ?: false
            val sessions = koinViewModel<SessionListViewModel>(viewModelStoreOwner = remember(entry) { navController.getBackStackEntry("sessions") })
            val temporary = sessions.uiState.collectAsState().value.let { (it as SessionListState).sessions.any { s -> s.id == sessionId && s.isTemporary() } }
            val viewModel = koinViewModel<ChatViewModel> { parametersOf(sessionId, temporary) }
            ChatScreen(viewModel, routes, fresh, onBack = { navController.popBackStack() })
        }
        composable("settings") {
            SettingsScreen(
                server = server,
                log = log,
                themeMode = themeMode,
                memoryEnabled = memoryEnabled,
                onStartServer = onStartServer,
                onStopServer = onStopServer,
                onRestartServer = onRestartServer,
                onThemeMode = onThemeMode,
                onOpenIssues = onOpenIssues,
                onRotateCredentials = onRotateCredentials,
                onCopyLogs = onCopyLogs,
                onOpenSetup = onOpenSetup,
                onDeleteAllData = onDeleteAllData,
                onOpenBatterySettings = onOpenBatterySettings,
                onOpenDontKillMyApp = onOpenDontKillMyApp,
                onOpen = { route -> navController.navigate(route) },
                onBack = { navController.popBackStack() },
            )
        }
        composable("providers") {
            ProvidersScreen(
                viewModel = koinViewModel(),
                onConnect = { id -> onSetupStep(SetupStepError(id)) },
                onAddProvider = { onSetupStep(SetupStepCustom) },
                onBack = { navController.popBackStack() },
            )
        }
        composable("models") {
            val viewModel = koinViewModel<ModelListViewModel>()
            val state by viewModel.state.collectAsState()
            ModelListScreen(state, onBack = { navController.popBackStack() }, onLoad = viewModel::load)
        }
        composable("memory") {
            val viewModel = koinViewModel<MemoryViewModel>()
            val state by viewModel.state.collectAsState()
            MemoryScreen(
                state = state,
                onBack = { navController.popBackStack() },
                onSetEnabled = viewModel::setEnabled,
                onWifi = viewModel::setWifiOnly,
                onCharging = viewModel::setChargingOnly,
                onCuratorModel = viewModel::setCuratorModel,
                onAdd = viewModel::addFact,
                onUpdate = viewModel::updateFact,
                onDelete = viewModel::deleteFact,
                onDeleteAll = viewModel::deleteAll,
                onExport = viewModel::export,
                onDismiss = viewModel::clearMessage,
            )
        }
    }
}
