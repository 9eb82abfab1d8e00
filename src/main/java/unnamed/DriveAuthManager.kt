/*
 * Keeps the app's Google Drive connection: it signs in through a loopback OAuth redirect, stores
 * the refresh token through settings, supplies DriveApi with access tokens and runs backup,
 * restore and revoke work on one IO scope. mutableState is the state every operation reads and
 * writes; scheduleBackup, restore and connect return without starting anything while its isBusy is
 * true. accessToken serves the cached token until it expires and otherwise refreshes under
 * cacheMutex. Sign-in and sign-out both reset the backup time and folder ids.
 */
package unnamed

import android.content.Context
import java.net.InetAddress
import java.net.ServerSocket
import java.security.SecureRandom
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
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
     * SupervisorJob keeps one failed launch, such as a backup or a revoke, from cancelling the
     * scope, so later operations can still start.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * An injected transport is used as given; only the fallback client gets these timeouts.
     */
    private val httpClient = transport ?: OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()
    private val driveClient = GoogleOAuthClient(httpClient, authProvider)
    /**
     * DriveApi gets a reference to accessToken instead of a fixed value, so it can ask for a token
     * whenever it needs one.
     */
    val drive = DriveApi(httpClient, ::accessToken)

    private val cacheMutex = Mutex()
    /**
     * Last access token with its expiry in epoch milliseconds; it is only read or written while
     * cacheMutex is held.
     */
    private var cachedToken: AccessToken? = null

    /**
     * Rebuilt from the stored preferences, so a restarted app shows the last connection, backup
     * time and folder ids; lastBackupAt is 0 when nothing was stored.
     */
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
     * The lock is held across the network refresh, so a second caller waits and then finds the
     * fresh token cached instead of refreshing again. A token whose expiresAt is already in the
     * past fails the check and triggers refreshAccessToken.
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
            // Any other auth failure propagates unchanged and leaves the stored refresh token in
            // place.
            if (!e.isAccessRevoked) throw e
            // Access was revoked on Google's side: drop the stored connection.
            settings.clearAll()
            // Replaced, not copied, so every field besides isConfigured goes back to its UiState
            // default.
            mutableState.value = UiState(isConfigured = GOOGLE_CLIENT_ID.isNotBlank())
            throw DriveAuthException("Google Drive access was removed. Connect again.")
        }
    }

    fun scheduleBackup() {
        // The job is kept so reset can cancel it.
        if (mutableState.value.connectedEmail == null || mutableState.value.isBusy) return
        backupJob = scope.launch { backupIfNeeded() }
    }

    /**
     * The state is copied, so isConfigured and any field not listed keep their values.
     */
    fun reset() {
        backupJob?.cancel()
        syncJob?.cancel()
        scope.launch {
            settings.clearAll()
            cacheMutex.withLock { cachedToken = null }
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

    /**
     * Signs in to Google Drive: the loopback CallbackServer (AppTaskLambda kind 8) waits for the consent page's redirect,
     * the consent URL with the PKCE challenge opens through flow (ActionContinuation kind 5), and the code it brings
     * back is exchanged for the tokens; the refresh token and e-mail are stored and Drive shows as connected.
     */
    fun connect(flow: OAuthFlow) {
        if (mutableState.value.isBusy) return
        mutableState.value = mutableState.value.copy(isConnecting = true, error = null)
        syncJob = scope.launch {
            try {
                ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { socket ->
                    // accept gives up each second, so a cancelled sign-in stops waiting.
                    socket.soTimeout = 1000
                    val config = DriveConfig("http://127.0.0.1:${socket.localPort}/oauth2callback")
                    val random = SecureRandom()
                    // Encodes size random bytes as URL-safe Base64 without padding: 48 bytes give
                    // 64 characters, 16 bytes give 22.
                    val token = { size: Int -> Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(size).also(random::nextBytes)) }
                    val pkce = PkceParams(token(48), token(16))
                    val server = CallbackServer(socket, listOf("GET /oauth2callback"), "https://drive.google.com/drive/my-drive")
                    // Started before the consent page opens, so a redirect that arrives quickly is
                    // not missed.
                    val redirect = async { (AppTaskLambda(server, null) as suspend CoroutineScope.() -> RouteMatch).invoke(this) }
                    (ActionContinuation(flow, this@DriveAuthManager, config, pkce, null, 5.toByte()) as suspend CoroutineScope.() -> Any?).invoke(this)
                    val params = redirect.await().params
                    val code = params["code"]
                    // A mismatched state rejects a redirect this sign-in did not start; Google's
                    // error parameter becomes the message when present.
                    if (params["state"] != pkce.state || code == null) throw DriveAuthException(params["error"] ?: "Google sign-in did not finish")
                    val tokens = driveClient.exchangeCode(code, pkce.verifier, config.redirectUri)
                    // Without a refresh token the connection could not outlive the access token,
                    // so sign-in fails here and nothing is stored.
                    settings.saveRefreshToken(tokens.refreshToken ?: throw DriveAuthException("Google sent no refresh token"), tokens.email)
                    cacheMutex.withLock { cachedToken = tokens }
                    mutableState.value = mutableState.value.copy(
                        isConnecting = false, connectedEmail = tokens.email, lastBackupAt = 0, folderId = null, chatFolderId = null, backupFolderId = null,
                    )
                }
            } catch (e: Exception) {
                // The message is shown in the state; cancellation is rethrown after clearing
                // isConnecting so the coroutine still ends as cancelled.
                mutableState.value = mutableState.value.copy(isConnecting = false, error = e.message)
                if (e is kotlinx.coroutines.CancellationException) throw e
            }
        }
    }

    /** Disconnects: forgets the connection and revokes the refresh token at Google (best effort). */
    fun disconnect() {
        // Read before reset, because the clearAll that reset launches would remove it.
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
