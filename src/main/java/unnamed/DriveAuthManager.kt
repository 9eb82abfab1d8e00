package unnamed

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.OkHttpClient

class DriveAuthManager(
    context: Context,
    authProvider: DriveHttpClient,
    val settings: DriveTokenStore,
    val credentials: ArtifactHistory,
    val chatArchiveImporter: ChatBackupService,
    val driveService: OpenCodeSetup,
    transport: OkHttpClient? = null,
) {

    private val appContext = context.applicationContext
    /**
     * SupervisorJob keeps one failed backup or sync from cancelling the scope, so later launches
     * still run.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val httpClient = transport ?: OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
    private val driveClient = GoogleOAuthClient(httpClient, authProvider)
    /**
     * A token reference is passed, so each request goes through the cache and refresh path.
     */
    val drive = DriveApi(httpClient, ::accessToken)

    private val cacheMutex = Mutex()
    private var cachedToken: AccessToken? = null

    @JvmField val mutableState = MutableStateFlow(
        UiState(
            isConfigured = GOOGLE_CLIENT_ID.isNotBlank(),
            // The stored e-mail only counts as connected while a refresh token exists.
            connectedEmail = settings.prefs.getString("email", null).takeIf { settings.loadRefreshToken() != null },
            lastBackupAt = settings.prefs.getLong("last_backup_at", 0L),
            folderId = settings.prefs.getString("folder_id", null),
            chatFolderId = settings.prefs.getString("chat_folder_id", null),
            backupFolderId = settings.prefs.getString("backup_folder_id", null),
        )
    )
    val state: MutableStateFlow<UiState> = mutableState

    var backupJob: Job? = null
    var syncJob: Job? = null

    /**
     * The mutex makes concurrent callers wait for one refresh. A cached token is reused until its
     * expiresAt time passes.
     */
    suspend fun accessToken(): String = cacheMutex.withLock {
        val cached = cachedToken
        if (cached != null && cached.expiresAt > System.currentTimeMillis()) return cached.token
        val refresh = settings.loadRefreshToken() ?: throw DriveAuthException("Google Drive is not connected")
        try {
            val tokenResponse = driveClient.refreshAccessToken(refresh)
            cachedToken = tokenResponse
            tokenResponse.token
        } catch (e: DriveAuthException) {
            // Other auth failures propagate unchanged. Only revocation wipes the stored
            // connection.
            if (!e.isAccessRevoked) throw e
            // Access was revoked on Google's side: drop the stored connection.
            settings.clearAll()
            // A fresh UiState replaces the old one, so email, folders and last backup time all
            // reset.
            mutableState.value = UiState(isConfigured = GOOGLE_CLIENT_ID.isNotBlank())
            throw DriveAuthException("Google Drive access was removed. Connect again.")
        }
    }

    fun scheduleBackup() {
        // No backup is started while disconnected or while the state reports busy.
        if (mutableState.value.connectedEmail == null || mutableState.value.isBusy) return
        backupJob = scope.launch { backupIfNeeded() }
    }

    fun reset() {
        // Cancellation comes first. The clear runs later on the IO scope, so the state may still
        // show the old connection just after reset returns.
        backupJob?.cancel()
        syncJob?.cancel()
        scope.launch {
            settings.clearAll()
            mutableState.value = mutableState.value.copy(
                isConnecting = false,
                connectedEmail = null,
                backupSummary = null,
                error = null,
                lastBackupAt = 0,
                folderId = null,
                chatFolderId = null,
                backupFolderId = null,
            )
        }
    }

    /** Restores from Drive (RestoreBackupCoroutine), unless disconnected or another Drive operation runs. */
    fun restore() {
        if (mutableState.value.connectedEmail == null || mutableState.value.isBusy) return
        syncJob = scope.launch { RestoreBackupCoroutine(this@DriveAuthManager).invoke(this) }
    }

    /** Disconnects: forgets the connection and revokes the refresh token at Google (best effort). */
    fun disconnect() {
        val refresh = settings.loadRefreshToken()
        reset()
        if (refresh != null) scope.launch { driveClient.revoke(refresh) }
    }

    private suspend fun backupIfNeeded() {
        BackupSyncContinuation(this).invokeSuspend()
    }

    companion object {
        const val GOOGLE_CLIENT_ID = "YOUR_CLIENT_ID.apps.googleusercontent.com"
    }
}
