/*
 * Builds the app's navigation graph with NavHost, starting at the sessions list, and wires each
 * route to its screen, its Koin view models and the activity's callbacks. Incoming chat events
 * from ChatEventState are collected and handed to a launched coroutine that navigates. The chat
 * route reads its session id and fresh flag and asks the sessions view model, shared through the
 * sessions back-stack entry, whether the chat is temporary. ChatDestination then binds
 * ChatViewModel's methods into ChatScreen's callbacks, and SettingsDestination collects the
 * settings holders' flows for SessionSettingsContent.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.StateFlow
import android.net.Uri
import dev.opencode.android.chat.ComposerPick
import dev.opencode.android.chat.FilePick
import kotlinx.coroutines.flow.update
import dev.opencode.android.model.PermissionDecision
import dev.opencode.android.model.PermissionRequest
import dev.opencode.android.model.ToolStatus
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.ui.theme.ThemeMode
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The main screen once a runtime is installed (MapOfEntries.screen): the navigation graph of the app's screens. The
 * sessions list is the start; a chat is `chat/{sessionID}?fresh={fresh}`; settings hold the server, appearance, memory,
 * providers, models and data actions ServerScreenContent hands in. The activity's routes (ChatEventState) are opened
 * here (MultiTaskCoroutine kind 8); an existing chat is opened through them too (openSession, SessionOpener).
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
    // Remembered across recompositions; every destination's navigate and popBackStack goes through
    // this one controller.
    val navController = rememberNavController()
    // Injected from Koin; its events flow holds the latest ChatEvent, which the effect below and a
    // fresh chat both read.
    val routes = koinInject<ChatEventState>()
    val event = routes.events.collectAsState()
    // Created once for this scaffold's composition and shared with each run of the navigation
    // coroutine.
    val guard = remember { ChatGuard() }
    // Keyed on the collected event, so each new event cancels the previous run and starts another
    // with the guard, controller and event state.
    LaunchedEffect(event.value, MultiTaskCoroutine(guard, navController, event, null, 8.toByte()) as suspend CoroutineScope.() -> Unit)
    // The start route stays at the bottom of the stack. The chat and settings routes look it up
    // with getBackStackEntry, which throws if the entry is not on the back stack.
    NavHost(navController, startDestination = "sessions") {
        // The settings callback navigates by route name; the other callbacks go straight to
        // SessionListContent2.
        composable(
            "sessions",
            content = destination(SessionListContent2(navController, openSession, onStartServer, { navController.navigate("settings") }, routes, onOpenSetup)),
        )
        // A missing sessionID becomes an empty string and a missing fresh flag becomes false; for
        // example, chat/abc opens session abc with fresh false.
        composable(
            "chat/{sessionID}?fresh={fresh}",
            arguments = listOf(
                navArgument("sessionID") { type = NavType.StringType },
                navArgument("fresh") { type = NavType.BoolType; defaultValue = false },
            ),
        ) { entry ->
            val sessionId = entry.arguments?.getString("sessionID").orEmpty()
            val fresh = entry.arguments?.getBoolean("fresh") ?: false
            // Scoped to the sessions entry, so this route shares the list's view model instead of
            // creating its own. remember(entry) looks that entry up once per chat entry.
            val sessions = koinViewModel<SessionListViewModel>(viewModelStoreOwner = remember(entry) { navController.getBackStackEntry("sessions") })
            // True only when the list holds a session with this id whose isTemporary() is true; an
            // id not yet in the list gives false.
            val temporary = sessions.uiState.collectAsState().value.let { (it as SessionListState).sessions.any { s -> s.id == sessionId && s.isTemporary() } }
            // Koin passes the id and the temporary flag to ChatViewModel's definition; the view
            // model is scoped to this chat's back-stack entry.
            val viewModel = koinViewModel<ChatViewModel> { parametersOf(sessionId, temporary) }
            // Back pops one entry, the browser opens this session's links route, and another chat
            // pushes chat/{id} without the fresh flag.
            ChatDestination(
                viewModel, sessions, routes, fresh, server, onStartServer, onBack = { navController.popBackStack() },
                onOpenBrowser = { navController.navigate("links/$sessionId") }, onOpenChat = { id -> navController.navigate("chat/$id") },
                onOpenArtifact = { ref -> navController.navigate(artifactRoute(ref as ArtifactRef)) },
            )
        }
        // The AnimatedContentScope and the entry are passed on because SessionSettingsContent is
        // invoked as a destination body.
        composable("settings") { entry ->
            SettingsDestination(
            this, entry, navController, server, log, themeMode, memoryEnabled, onStartServer, onStopServer, onRestartServer, openSession,
            onThemeMode, onOpenIssues, onRotateCredentials, onCopyLogs, onOpenSetup, onDeleteAllData, onOpenBatterySettings,
            )
        }
        // One specific provider id picks SetupStepGo; any other id is wrapped in SetupStepError
        // with that id.
        composable("providers") {
            ProvidersPage(
                viewModel = koinViewModel(),
                onConnect = { id -> onSetupStep(if (id == "opencode-go") SetupStepGo else SetupStepError(id)) },
                onAddProvider = { onSetupStep(SetupStepProviders) },
                onAddCustom = { onSetupStep(SetupStepCustom) },
                onBack = { navController.popBackStack() },
            )
        }
        // These routes draw ScreenContentLambda with the screen id shown; ids 0 to 7 each map to
        // one route here.
        composable("prompts", content = destination(navController, 0))
        composable("usage", content = destination(navController, 1))
        // The url argument is nullable, so links/{id} alone opens with no url.
        composable(
            "links/{sessionID}?url={url}",
            arguments = listOf(
                navArgument("sessionID") { type = NavType.StringType },
                navArgument("url") { type = NavType.StringType; nullable = true },
            ),
            content = destination(navController, 2),
        )
        composable("memory", content = destination(navController, 3))
        composable("workspace", content = destination(navController, 4))
        composable("permissions", content = destination(navController, 5))
        composable("mcp", content = destination(navController, 6))
        composable("models", content = destination(navController, 7))
        // Tapping an artifact navigates to the route artifactRoute builds from its reference; back
        // pops the list.
        composable("artifacts") {
            ArtifactList(koinInject(), { navController.navigate(artifactRoute(it.ref)) }, { navController.popBackStack() })
        }
        // Navigation decodes the file segment that artifactRoute encoded, so a file a b.txt
        // travels as a%20b.txt and comes back as a b.txt in the path.
        composable("artifacts/{name}/{file}") { entry ->
            val path = "artifacts/" + entry.arguments?.getString("name") + "/" + entry.arguments?.getString("file")
            ArtifactScreen(koinViewModel(), path) { navController.popBackStack() }
        }
    }
}

/**
 * The settings destination, SessionSettingsContent: the settings holders' states are read here and handed on with the
 * server's state and the activity's actions; the sessions view model's state moves the page effect on.
 */
@Composable
private fun SettingsDestination(
    scope: AnimatedContentScope, entry: NavBackStackEntry, navController: NavHostController, server: ServerState, log: List<String>,
    themeMode: ThemeMode, memoryEnabled: Boolean,
    onStartServer: () -> Unit, onStopServer: () -> Unit, onRestartServer: () -> Unit, openSession: (String, Boolean) -> Unit,
    onThemeMode: (ThemeMode) -> Unit, onOpenIssues: () -> Unit, onRotateCredentials: () -> Unit, onCopyLogs: () -> Unit,
    onOpenSetup: () -> Unit, onDeleteAllData: () -> Unit, onOpenBatterySettings: () -> Unit,
) {
    // Holders come from Koin, and their flows are collected below so a change to any setting
    // recomposes this page.
    val appearance = koinInject<ThemeStateHolder>()
    val lifecycle = koinInject<LifecycleSettings>()
    val tools = koinInject<ToolSettings>()
    // Shares the sessions list's view model through its back-stack entry, as the chat route does.
    val sessions = koinViewModel<SessionListViewModel>(viewModelStoreOwner = remember { navController.getBackStackEntry("sessions") })
    // A counter handed to SessionSettingsContent that rises each time the server becomes running;
    // stopped and then running takes it from 0 to 1.
    val refresh = remember { mutableIntStateOf(0) }
    // Keyed on the boolean, so the effect reruns only when the running state flips, and the inner
    // check skips a flip to stopped. A first composition with the server already running counts
    // once.
    LaunchedEffect(server is ServerRunning) { if (server is ServerRunning) refresh.intValue++ }
    // The holders declare raw flows, so each one is cast to StateFlow<Any> before collectAsState
    // keeps its value current.
    @Suppress("UNCHECKED_CAST")
    val body = SessionSettingsContent(
        refresh, onStartServer, navController, appearance, lifecycle, lifecycle, tools, server, log, themeMode, memoryEnabled,
        onStopServer, onRestartServer, onRotateCredentials, onCopyLogs, openSession, onThemeMode, onOpenIssues, onOpenSetup,
        onOpenBatterySettings, onDeleteAllData,
        sessions.uiState.collectAsState(), (appearance.textSize as StateFlow<Any>).collectAsState(),
        (appearance.pureBlack as StateFlow<Any>).collectAsState(), (appearance.keepScreenOn as StateFlow<Any>).collectAsState(),
        (appearance.messageTimes as StateFlow<Any>).collectAsState(), (lifecycle.startOnBoot as StateFlow<Any>).collectAsState(),
        (lifecycle.idleStopMinutes as StateFlow<Any>).collectAsState(), (tools.flags as StateFlow<Any>).collectAsState(),
    )
    // The settings' Artifacts row opens the list.
    CompositionLocalProvider(Artifacts.localOpener provides { _: Any? -> navController.navigate("artifacts") }) { body.invoke(scope, entry, currentComposer, 0) }
}

/** The route of one artifact. */
private fun artifactRoute(ref: ArtifactRef): String = "artifacts/" + ref.name + "/" + android.net.Uri.encode(ref.file)

/** The body of a destination drawn by ScreenContentLambda (its screenId; 7 and above: the models list). */
private fun destination(navController: NavHostController, screenId: Int): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    destination(ScreenContentLambda(navController, screenId.toByte()))

/** The body of a destination drawn by a first-commit destination lambda (scope, entry, composer, changed). */
private fun destination(body: Function4<Any?, Any?, Any?, Any?, Any?>): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry -> body.invoke(this, entry, currentComposer, 0) }

/**
 * One chat: the program's ChatScreen (ChatComposablesKt) drawing ChatViewModel's state; a fresh chat takes the text of the
 * route that made it. Stop, rename, the notice's close, following the newest message, a suggestion's insert and the model
 * pick are the view model's bound references; delete and the sessions sheet go through the sessions list's view model;
 * the body's banners start the server and retry; the question forms of the chat show in their sheet (LoaderState).
 */
@Composable
private fun ChatDestination(
    viewModel: ChatViewModel, sessions: SessionListViewModel, routes: ChatEventState, fresh: Boolean, server: ServerState, onStartServer: () -> Unit,
    onBack: () -> Unit, onOpenBrowser: () -> Unit, onOpenChat: (String) -> Unit, onOpenArtifact: (Any?) -> Unit,
) {
    // Read on every recomposition, so each emission of uiState redraws the chat.
    val state = viewModel.uiState.collectAsState().value
    // The cast relies on the sessions view model's state being a SessionListState.
    val sessionList = (sessions.uiState.collectAsState().value as SessionListState).sessions
    val eventRepository = koinInject<EventRepository>()
    val sessionApi = koinInject<SessionApi>()
    // Remembered per view model and run in its viewModelScope, so the loader ends with the chat's
    // view model. Its model catalog reads uiState on each call, not at creation.
    val forms = remember(viewModel) {
        LoaderState(viewModel.viewModelScope, eventRepository, sessionApi, viewModel.sessionId, ModelCatalogSource { ModelCatalog(viewModel.uiState.value.models) })
    }
    // Only the first pending page is shown as the question; an empty list gives null.
    val question = forms.state.collectAsState().value.pageList.firstOrNull()
    // Set to true by a DiffScope tool and back to false by the diff sheet's dismiss.
    val diffOpen = remember { mutableStateOf(false) }
    val appearance = koinInject<ThemeStateHolder>()
    // Collected so that toggling a display preference in settings redraws an open chat.
    @Suppress("UNCHECKED_CAST") val keepScreenOn = (appearance.keepScreenOn as StateFlow<Boolean>).collectAsState().value
    @Suppress("UNCHECKED_CAST") val messageTimes = (appearance.messageTimes as StateFlow<Boolean>).collectAsState().value
    @Suppress("UNCHECKED_CAST") val autoReadAloud = (appearance.autoReadAloud as StateFlow<Boolean>).collectAsState().value
    // The composer's handlers (ActionHandler kinds): its text, a send, a suggestion's pick, a file attached (3: picked or
    // pasted, 12: shared) or removed.
    val model = ChatViewModel::class.java
    // Each handler binds a named ChatViewModel method by its JVM signature and is remembered per
    // view model, so its identity holds across recompositions.
    val composerText = remember(viewModel) { ActionHandler(1, viewModel, model, "applyComposerText", "applyComposerText(Ljava/lang/String;)V", 0, 2) }
    val attach = remember(viewModel) { ActionHandler(1, viewModel, model, "attach", "attach(Landroid/net/Uri;)V", 0, 3) }
    val sendText = remember(viewModel) { ActionHandler(1, viewModel, model, "sendText", "sendText(Ljava/lang/String;)V", 0, 9) }
    val attachShared = remember(viewModel) { ActionHandler(1, viewModel, model, "attachShared", "attachShared(Landroid/net/Uri;)V", 0, 12) }
    val removeAttachment = remember(viewModel) { ActionHandler(1, viewModel, model, "removeAttachment", "removeAttachment(Ljava/lang/String;)V", 0, 13) }
    val pickSuggestion = remember(viewModel) { ActionHandler(1, viewModel, model, "pickSuggestion", "pickSuggestion(Ldev/opencode/android/chat/ComposerPick;)V", 0, 14) }
    // Runs once per view model and acts only for a fresh chat whose stored event carries an
    // unhandled ChatRequest. The event is replaced first by a ChatEvent with the same id and
    // request and a true flag. Then the request's text fills the composer and each attachment
    // string is parsed as a URI and attached as shared.
    LaunchedEffect(viewModel) {
        val current = routes.events.value
        val request = current?.action as? ChatRequest
        if (fresh && request != null && !current.handled) {
            routes.events.value = ChatEvent(current.requestId, request, true, null)
            request.text?.let { viewModel.applyComposerText(it) }
            for (uri in request.attachments) attachShared(Uri.parse(uri as String))
        }
    }
    // The view model's own bound references (ActionStateTask, ActionHandler kinds) for the calls it holds.
    val stop = remember(viewModel) { ActionStateTask(0, viewModel, model, "stop", "stop()V", 0, 2) }
    // Within each class, every bound reference carries its own last number: 2, 0 and 1 for these
    // three tasks, and a distinct value from 2 to 14 for each handler.
    val closeNotice = remember(viewModel) { ActionStateTask(0, viewModel, model, "clearHint", "clearHint()V", 0, 0) }
    val rename = remember(viewModel) { ActionHandler(1, viewModel, model, "rename", "rename(Ljava/lang/String;)V", 0, 4) }
    val follow = remember(viewModel) { ActionHandler(1, viewModel, model, "setStickToBottom", "setStickToBottom(Z)V", 0, 5) }
    val insert = remember(viewModel) { ActionHandler(1, viewModel, model, "insertText", "insertText(Ljava/lang/String;)V", 0, 10) }
    val selectModel = remember(viewModel) { ActionHandler(1, viewModel, model, "selectModel", "selectModel(Ldev/opencode/android/model/ModelSummary;)V", 0, 11) }
    // These two are not passed to ChatScreen directly; rememberChatTools combines them with the
    // forms and the session API to build the tools callback.
    val saveMemory = remember(viewModel) { ActionHandler(1, viewModel, model, "saveMemory", "saveMemory(Ljava/lang/String;)V", 0, 6) }
    val savePrompt = remember(viewModel) { ActionHandler(1, viewModel, model, "savePrompt", "savePrompt(Ljava/lang/String;)V", 0, 7) }
    val tools = rememberChatTools(viewModel, sessionApi, forms, saveMemory, savePrompt)
    val loadOlder = remember(viewModel) { ActionStateTask(0, viewModel, model, "loadOlder", "loadOlder()V", 0, 1) }
    // The last action clears the composer's suggestions and open panel in a single state update.
    val actions = remember(viewModel) { ChatActions({ text -> composerText(text) }, { stop() }, { loadOlder() }, { viewModel.composer.uiState.update { it.copy(suggestions = null, panel = null) } }) }
    val none: (Any?) -> Unit = {}
    // Each finished write of an artifact keeps the file as its next version (the view model's downloadArtifacts).
    val artifactWrites = state.messages.sumOf { m -> m.parts.count { it is ToolCallPart && it.status == ToolStatus.COMPLETED && Artifacts.artifactsOf(it).isNotEmpty() } }
    // The count is the key, so going from 1 to 2 completed artifact writes reruns the download
    // once. A count of 0 skips it, and an unchanged count after recomposition does not rerun.
    LaunchedEffect(viewModel, artifactWrites) { if (artifactWrites > 0) viewModel.downloadArtifacts() }
    // Page links ignore their URL and open this session's links route; artifact links go to
    // onOpenArtifact.
    CompositionLocalProvider(PageLinks.localOpener provides { _: String -> onOpenBrowser() }, Artifacts.localOpener provides onOpenArtifact) {
        // ChatUiState.of merges the chat state, the server state and the first pending question. A
        // model option counts only when its provider and model ids match a loaded model; otherwise
        // nothing is selected. A permission reply maps to the PermissionDecision whose wire value
        // equals it, and first throws if none does. The mention search starts a new query but
        // returns the panel results from the state this composition read.
        ChatComposablesKt.ChatScreen(
            ChatUiState.of(state, server, question), onBack, {}, stop,
            sendText,
            { pick: Any? -> if (pick is String) insert(pick) else if (pick is ComposerPick) pickSuggestion(pick) },
            { option: Any? -> (option as ModelOption).let { picked -> state.models.firstOrNull { it.providerID == picked.providerId && it.id == picked.modelId }?.let(selectModel) } },
            {}, viewModel::retryLast,
            { request: Any?, reply: Any? -> viewModel.replyRequest(request as PermissionRequest, PermissionDecision.entries.first { it.wire == reply }) },
            rename, { state.session?.let { sessions.delete(it); onBack() } }, onStartServer, viewModel::retryLast, closeNotice,
            follow, {},
            // The @ mention picker: the workspace's files for its query (PromptSessionController.startSearch).
            { query: Any? -> viewModel.composer.startSearch(query as String); state.composer.panel?.results.orEmpty().map(::FilePick) },
            { change: Any? -> if (change is Uri) attach(change) else if (change is Attachment) removeAttachment(change.id) },
            actions, DrawerControl(state.fileSuggestions), SessionList(sessionList), { session: Any? -> onOpenChat((session as SessionSummary).id) }, none,
            viewModel::editLast, { _: Any? -> onOpenBrowser() },
            keepScreenOn, messageTimes, autoReadAloud, { tool: Any? -> if (tool is DiffScope) diffOpen.value = true else if (tool is ChatTool) tools(tool) }, currentComposer, 0,
        )
        // Composed with every chat; what it shows comes from the forms loader's state.
        ChatUtils.FormSheet(forms)
        // Composed only while diffOpen is true; its dismiss sets the flag back to false, and the
        // next recomposition removes it.
        if (diffOpen.value) DiffViews.DiffSheet(sessionApi, viewModel.sessionId) { diffOpen.value = false }
    }
}

