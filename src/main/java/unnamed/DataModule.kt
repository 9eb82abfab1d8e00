package unnamed

import org.koin.dsl.module

/**
 * The container's definitions for the app's data jobs: the artifact store, the zip export, the full backup and Google
 * Drive (ServiceFactory kinds 15, 18 to 20, 22 and 23).
 */
val dataModule = module {
    single { made<ArtifactHistory>(15, it) }
    single { made<DriveTokenStore>(18, it) }
    single { made<ChatBackupService>(19, it) }
    single { made<OpenCodeSetup>(20, it) }
    single { made<DriveAuthManager>(22, it) }
    single { made<ChatExporter>(23, it) }
}
