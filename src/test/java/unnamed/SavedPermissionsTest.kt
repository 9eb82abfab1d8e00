/*
 * Runs a full permission round trip against a StubServer process. A SessionRepository creates a
 * chat, sends a prompt that makes the server ask to run a command, and answers that request with
 * ALWAYS. A new SavedPermissionsViewModel then loads the saved list through RemoteQueries. The
 * revoke is invoked through an ActionDispatcher, and it must empty both the view model's list and
 * the server's list.
 */
package unnamed

import android.app.Application
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.model.PermissionDecision
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.StubServer.Companion.await

/** Against the stand-in server: the saved permissions list of SavedPermissionsViewModel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SavedPermissionsTest {

    /** A command allowed with "Always allow" shows as a saved permission, and revoking it removes it on the server. */
    @Test
    fun listsAndRevokesASavedPermission() = StubServer().use { server ->
        val api = OpenCodeApiClient(OpenCodeClient(ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }))
        val sessions = SessionRepository(api)
        runBlocking {
            val session = sessions.createSession(null, null, null, null)
            sessions.sendPrompt(session.id, "please run `echo saved`", emptyList(), null)
            // Polls until the server has raised a permission request for the prompt.
            // listPermissions is called with runBlocking inside await, so the main looper keeps
            // running between tries.
            val request = await { runBlocking { sessions.listPermissions(session.id) }.firstOrNull() }
            sessions.replyPermission(session.id, request.id, PermissionDecision.ALWAYS)
        }

        val vm = SavedPermissionsViewModel(RemoteQueries(api), api)
        // Waits until loading has ended and the list has at least one entry, then takes the first
        // saved permission.
        val saved = await { vm.state.value.takeIf { !it.loading }?.permissions?.firstOrNull() as SavedPermission? }
        assertEquals("bash", saved.action)

        // The screen's revoke, as ScreenContentLambda case 5 binds it.
        ActionDispatcher(1, vm, SavedPermissionsViewModel::class.java, "revoke", "revoke(Ldev/opencode/android/repository/SavedPermission;)V", 0, 19.toByte()).invoke(saved)
        // Both the revoking set and the list must be empty, which means the revoke has finished
        // and the entry is gone.
        await { vm.state.value.takeIf { it.revoking.isEmpty() && it.permissions.isEmpty() } }
        assertTrue(vm.state.value.message!!.startsWith("Revoked"))
        // A new RemoteQueries asks the server itself, so this check does not depend on the view
        // model's state.
        assertTrue(runBlocking { RemoteQueries(api).listSavedPermissions() }.isEmpty())
    }
}
