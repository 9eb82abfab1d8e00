package unnamed

import android.content.Context
import dev.opencode.android.runtime.AssetRootfsSource
import dev.opencode.android.runtime.OkHttpRuntimeDownloader
import dev.opencode.android.runtime.RootfsSource
import dev.opencode.android.runtime.RuntimeDownloader
import dev.opencode.android.runtime.RuntimeInstaller
import dev.opencode.android.runtime.RuntimeLog
import java.io.File
import org.koin.dsl.module

/** The container's definitions for the runtime install and the local server (ServiceFactory kinds 4 and 16, DefinitionFactory's installer). */
val serverModule = module {
    // x86_64 is preferred over arm64-v8a wherever it appears in the ABI list.
    single { made<DispatcherSet>(4, it) }
    single { made<AppDirectories>(16, it) }
    single { RuntimeLog() }
    single<RuntimeDownloader> { OkHttpRuntimeDownloader() }
    single<RootfsSource> { defined<AssetRootfsSource>(10, it) }
    single { defined<RuntimeInstaller>(12, it) }
    single { defined<ServerEventSink>(14, it) }
    single { ServerLogFile(File(get<Context>().filesDir, "logs")) }
    single { PasswordStore(get()) }
}
