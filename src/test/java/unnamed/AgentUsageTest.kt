/*
 * Checks that AgentUsageViewModel, reading through RemoteQueries, sums up one finished chat turn
 * on a StubServer as one session, one prompt, one step and one model, with some tokens. A real
 * session and prompt go through SessionRepository first, so the statistics exist before the view
 * model is built.
 */
package unnamed

import android.app.Application
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.model.MessageRole
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.StubServer.Companion.await

/** The agent usage screen's view model loads the usage statistics from the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgentUsageTest {
    private val server = StubServer()

    @After
    fun stop() = server.close()

    @Test
    fun loadsTheUsageOfTheSessions() {
        // Setting ServerRunning with the server's port and password is what points OpenCodeClient
        // at the StubServer.
        val sink = ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }
        val api = OpenCodeApiClient(OpenCodeClient(sink))
        val sessions = SessionRepository(api)
        runBlocking {
            val session = sessions.createSession(null, null, null, null)
            sessions.sendPrompt(session.id, "hello usage", emptyList(), null)
            // await retries until the lookup is non-null. The completedAt check makes the view
            // model wait for the finished reply, since earlier its counts could be lower.
            await { runBlocking { sessions.getSessionMessages(session.id, 10, "desc") }.firstOrNull { it.role == MessageRole.ASSISTANT && it.completedAt != null } }
        }

        val vm = AgentUsageViewModel(RemoteQueries(api))
        // await returns once loading has set a summary.
        val summary = await { vm.state.value.summary }
        assertEquals(null, vm.state.value.error)
        assertEquals(1, summary.sessions)
        assertEquals(1, summary.prompts)
        assertEquals(1, summary.steps)
        assertEquals(1, summary.models.size)
        assertTrue(summary.inputTokens + summary.outputTokens > 0)
    }
}
