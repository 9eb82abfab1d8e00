package unnamed

import android.content.Context
import dev.opencode.android.api.EventStream
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.memory.MemoryAgentInstaller
import dev.opencode.android.memory.MemoryCurator
import dev.opencode.android.memory.MemoryRepository
import dev.opencode.android.memory.MemorySettings
import dev.opencode.android.memory.MemoryStore
import dev.opencode.android.memory.MemoryViewModel
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.repository.PromptRepository
import dev.opencode.android.runtime.InstallViewModel
import dev.opencode.android.sessions.ProjectStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The app's start declaration for the Koin container: the Android context and the app's modules.
 * OpenCodeApplication applies kind 17 while it starts the container.
 */
class KoinSetup(private val context: Context, private val kind: Byte) {
    fun apply(application: KoinApplication) {
        application.androidContext(context)
        application.modules(appModule, serverModule, setupModule, dataModule)
    }
}

/** The object ServiceFactory builds for kind in this scope (the program's definition bodies). */
inline fun <reified T> Scope.made(kind: Int, parameters: ParametersHolder): T =
    ServiceFactory(kind.toByte()).invoke(DiScope(this), DiParams(parameters)) as T

/** The object DefinitionFactory builds for id in this scope (the program's definition bodies). */
inline fun <reified T> Scope.defined(id: Int, parameters: ParametersHolder): T =
    DefinitionFactory(id.toByte()).invoke(RemoteInstallClient(this), DiParams(parameters)) as T

/**
 * One definition for each type the program gets from the container; get() gives the Android
 * context. The runtime, AppDirectories and ServerEventSink come with the server's module, the model
 * catalog and provider setup with setupModule, the Drive and export types with dataModule.
 */
val appModule = module {
    single { made<OpencodeConfigStore>(8, it) }
    single { AgentToolRegistry() }
    single { PermissionConfig() }
    single { ChatBridge(get()) }
    single { AgentNotifier(get()) }
    single { PermissionNotifier(get(), get(), get(), get()) }
    single { made<PromptRepository>(13, it) }
    single { ProjectStore(get()) }
    single { made<BrowserController>(11, it) }
    single { OpenCodeClient(get()) }
    single { EventStream(get()) }
    single { EventRepository(get()) }
    single { defined<OpenCodeApiClient>(2, it) }
    single { defined<SessionRepository>(13, it) }
    // MemoryCurator reads sessions through the older repository over OpenCodeApi.
    single { dev.opencode.android.repository.SessionRepository(get()) }
    single { defined<SessionApi>(16, it) }
    single { defined<SettingsStore>(15, it) }
    single { defined<ThemeStateHolder>(18, it) }
    single { made<MemorySettings>(3, it) }
    single { made<MemoryStore>(2, it) }
    single { made<MemoryRepository>(5, it) }
    single { made<MemoryAgentInstaller>(6, it) }
    single { made<MemoryCurator>(7, it) }
    single { made<ServerEnvironment>(10, it) }
    single { made<AgentBrowserService>(12, it) }
    single { made<WorkspacePaths>(21, it) }
    single { LifecycleSettings(get()) }
    single { ToolSettings(get()) }
    single { PinStore(get()) }
    single { ChatEventState() }
    single { SessionPreviewStore(get()) }
    single { OpenCodeRepository(get()) }
    single { ChatLogger(get(), get<AppDirectories>().workspaceDir) }
    single { ClipboardService(get()) }
    single { FileUploader(get()) }
    viewModel { made<InstallViewModel>(24, it) }
    viewModel { made<SessionListViewModel>(26, it) }
    viewModel { made<MemoryViewModel>(27, it) }
    viewModel { ArtifactViewModel(get()) }
    // parametersOf(sessionId, ephemeral)
    viewModel { defined<ChatViewModel>(8, it) }
    viewModel { AgentUsageViewModel(RemoteQueries(get())) }
    viewModel { BackupViewModel(androidContext(), get(), get()) }
    viewModel { SavedPermissionsViewModel(RemoteQueries(get()), get()) }
    viewModel { ChatViewModel2(RemoteQueries(get()), get()) }
    viewModel { WorkspaceViewModel(androidContext(), WorkspaceRemoteSource(get(), get()), get(), get<AppDirectories>().workspaceDir) }
}
