package unnamed

import android.content.Context
import dev.opencode.android.api.EventStream
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.memory.MemorySettings
import dev.opencode.android.repository.EventRepository
import dev.opencode.android.repository.PromptRepository
import dev.opencode.android.sessions.ProjectStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * The app's start declaration for the Koin container: the Android context and the app's modules.
 * OpenCodeApplication applies kind 17 while it starts the container.
 */
class KoinSetup(private val context: Context, private val kind: Byte) {
    fun apply(application: KoinApplication) {
        application.androidContext(context)
        application.modules(appModule, serverModule)
    }
}

/**
 * One definition for each type the program gets from the container; get() gives the Android
 * context. AppDirectories, the runtime release and ServerEventSink come with the server's module.
 */
val appModule = module {
    single { OpencodeConfigStore(get<AppDirectories>().configDir) }
    single { AgentToolRegistry() }
    single { PermissionConfig() }
    single { ChatBridge(get()) }
    single { PromptRepository(get()) }
    single { ProjectStore(get()) }
    single { BrowserController(get()) }
    single { OpenCodeClient(get()) }
    single { EventStream(get()) }
    single { EventRepository(get()) }
    single { OpenCodeApiClient(get()) }
    single { SessionRepository(get()) }
    single { MemorySettings(get()) }
    single { AgentBrowserService(get(), get<AppDirectories>().configDir, get(), { get<AgentToolRegistry>() }) }
}
