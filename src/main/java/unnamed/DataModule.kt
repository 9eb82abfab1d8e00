package unnamed

import java.io.File
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The container's definitions for the app's data jobs: the artifact store, the zip export, the full backup and Google
 * Drive (ServiceFactory kinds 18 to 23). A definition of an OkHttpClient named "google" is the transport for Google's
 * sign-in and Drive calls; without it DriveAuthManager builds its own.
 */
val dataModule = module {
    single { ArtifactHistory(get<AppDirectories>().workspaceDir, File(get<AppDirectories>().root, "artifact-history")) }
    single { DriveTokenStore(get()) }
    single { ChatBackupService(get()) }
    single { OpenCodeSetup(get(), get(), get()) }
    single { DriveAuthManager(get(), DriveHttpClient(), get(), get(), get(), get(), getOrNull<OkHttpClient>(named("google"))) }
    single { ChatExporter(SessionRepository(get()), get(), get<AppDirectories>().memoryDir, null) }
}
