package unnamed

import android.content.Context
import android.os.Build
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
    single {
        when {
            Build.SUPPORTED_ABIS.any { it == "x86_64" } -> RuntimeArtifacts.X86_64_RUNTIME
            Build.SUPPORTED_ABIS.any { it == "arm64-v8a" } -> RuntimeArtifacts.ARM64_RUNTIME
            else -> error("This build requires arm64-v8a or x86_64; ABIs: " + Build.SUPPORTED_ABIS.joinToString())
        }
    }
    single { AppDirectories(get<Context>().filesDir, get()) }
    single { RuntimeLog() }
    single<RuntimeDownloader> { OkHttpRuntimeDownloader() }
    single<RootfsSource> { AssetRootfsSource(get(), get<DispatcherSet>().rootfsAssetName, get<DispatcherSet>().rootfsSha256, get()) }
    single { RuntimeInstaller(get(), get(), get(), get(), get()) }
    single { ServerEventSink() }
    single { ServerLogFile(File(get<Context>().filesDir, "logs")) }
    single { PasswordStore(get()) }
}
