/*
 * Two tests run DriveAuthManager against a DriveStandIn process, whose OkHttpClient sends Google's
 * hosts to a local port. Each test starts Koin with AppDirectories, an OpenCodeApiClient and
 * dataModule, then adds a DriveAuthManager whose transport is that client. The first test plays
 * the browser through sign-in by hand. The second writes files, a preference, a refresh token and
 * two chats, then backs them up. It then wipes local data, switches the same sink to a fresh
 * StubServer and restores.
 */
package unnamed

import android.app.Application
import android.content.Context
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.service.AndroidKeyStoreStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.StubServer.Companion.await

/** Sign in to the Drive stand-in; back up to the Drive stand-in, then restore on a wiped phone with a fresh server: files, settings and chats return. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DriveBackupTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun signInConnectsDrive() = DriveStandIn().use { drive ->
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        startKoin {
            androidContext(context)
            modules(module {
                single { AppDirectories(context.filesDir, RuntimeArtifacts.X86_64_RUNTIME) }
                // The sink is never set in this test, so only Drive traffic is involved.
                single { OpenCodeApiClient(OpenCodeClient(ServerEventSink())) }
            }, dataModule, module {
                // The get() arguments come from dataModule and the module above. drive.client
                // comes last so that every Google request reaches DriveStandIn.
                single { DriveAuthManager(context, DriveHttpClient(), get(), get(), get(), get(), drive.client) }
            })
        }
        val manager = GlobalContext.get().get<DriveAuthManager>()
        // Before connect, the state shows no account.
        assertNull(manager.state.value.connectedEmail)
        // The browser: the consent page (the stand-in's) redirects to the app's loopback redirect URI, which it opens.
        val browser = drive.client.newBuilder().followRedirects(false).build()
        manager.connect(OAuthFlow { url ->
            val consent = browser.newCall(Request.Builder().url(url).build()).execute().use { it.header("Location")!! }
            browser.newCall(Request.Builder().url(consent).build()).execute().close()
        })
        // isConnecting turning false ends connect whether it worked or not; error and
        // connectedEmail then tell which.
        val connected = await { manager.state.value.takeIf { !it.isConnecting } }
        assertNull(connected.error)
        assertEquals("stand-in@example.com", connected.connectedEmail)
        // The refresh token has to be persisted; the second test shows that a stored token alone
        // makes the manager report the account as connected.
        assertNotNull(GlobalContext.get().get<DriveTokenStore>().loadRefreshToken())
    }

    @Test
    fun backupAndRestoreRoundTrip() = DriveStandIn().use { drive ->
        AndroidKeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        // One sink serves both servers. Assigning a new ServerRunning later moves the single
        // OpenCodeApiClient to the next server's port.
        val sink = ServerEventSink()
        startKoin {
            androidContext(context)
            modules(module {
                single { AppDirectories(context.filesDir, RuntimeArtifacts.X86_64_RUNTIME) }
                single { OpenCodeApiClient(OpenCodeClient(sink)) }
            }, dataModule, module {
                // Google's calls go to the stand-in.
                single { DriveAuthManager(context, DriveHttpClient(), get(), get(), get(), get(), drive.client) }
            })
        }
        val koin = GlobalContext.get()
        val dirs = koin.get<AppDirectories>()
        // Each kind of data the restore is later checked for is written here: nested workspace
        // files, a memory file and an appearance preference.
        File(dirs.workspaceDir, "notes/todo.md").apply { parentFile!!.mkdirs() }.writeText("buy milk")
        File(dirs.workspaceDir, "artifacts/clock/index.html").apply { parentFile!!.mkdirs() }.writeText("<p>clock</p>")
        File(dirs.memoryDir, "facts.md").apply { parentFile!!.mkdirs() }.writeText("- likes tea")
        // commit writes synchronously, so the value is stored before the backup reads it.
        context.getSharedPreferences("appearance", Context.MODE_PRIVATE).edit().putString("theme", "dark").commit()
        // Saving a token directly skips sign-in; the check below shows that the manager takes its
        // connected account from this store.
        koin.get<DriveTokenStore>().saveRefreshToken("refresh-from-sign-in", "user@example.com")

        StubServer().use { server ->
            sink.sink.value = ServerRunning(server.port, server.password)
            val sessions = SessionRepository(koin.get())
            // The two chats exist only on this first server. The later title check can only pass
            // if they come back through the backup.
            runBlocking { listOf("First chat", "Second chat").forEach { sessions.createSession(it, null, null, null) } }

            val manager = koin.get<DriveAuthManager>()
            assertEquals("user@example.com", manager.state.value.connectedEmail)
            // scheduleBackup runs in the background. The await waits until progress is cleared and
            // a backupSummary is present.
            manager.scheduleBackup()
            val backedUp = await { manager.state.value.takeIf { it.progress == null && it.backupSummary != null } }
            assertNull(backedUp.error)
            assertEquals(2, backedUp.backupSummary!!.uploaded)
            assertEquals(2, backedUp.backupSummary!!.chats)
        }

        // A wiped phone with a new server: only the Drive connection is left.
        listOf(dirs.workspaceDir, dirs.memoryDir).forEach { it.deleteRecursively() }
        context.getSharedPreferences("appearance", Context.MODE_PRIVATE).edit().clear().commit()
        // A fresh StubServer starts without these chats, so finding both titles proves that chats
        // were restored.
        StubServer().use { server ->
            sink.sink.value = ServerRunning(server.port, server.password)
            val manager = koin.get<DriveAuthManager>()
            manager.restore()
            val restored = await { manager.state.value.takeIf { it.progress == null && it.restoreSummary != null } }
            assertNull(restored.error)
            assertEquals(2, restored.restoreSummary!!.chats)
            assertEquals("buy milk", File(dirs.workspaceDir, "notes/todo.md").readText())
            assertEquals("<p>clock</p>", File(dirs.workspaceDir, "artifacts/clock/index.html").readText())
            assertEquals("- likes tea", File(dirs.memoryDir, "facts.md").readText())
            assertEquals("dark", context.getSharedPreferences("appearance", Context.MODE_PRIVATE).getString("theme", null))
            val titles = runBlocking { SessionRepository(koin.get()).getSessions() }.map { ChatBackupService.stringValue("title", it) }
            assertTrue(titles.containsAll(listOf("First chat", "Second chat")))
        }
    }
}
