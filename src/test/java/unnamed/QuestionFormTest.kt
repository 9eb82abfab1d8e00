package unnamed

import android.app.Application
import dev.opencode.android.api.EventStream
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.repository.EventRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.StubServer.Companion.await

/** The chat's question forms (PageLoader, LoaderState) against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionFormTest {
    private val server = StubServer()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun stop() {
        scope.cancel()
        server.close()
    }

    /** The agent's question loads as a form, keeps its answer when the forms load again, and the reply carries it to the agent. */
    @Test
    fun answersQuestionForm() {
        val client = OpenCodeClient(ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) })
        val api = OpenCodeApiClient(client)
        val sessions = SessionRepository(api)
        val forms = SessionApi(api)
        val session = runBlocking { sessions.createSession(null, null, null, null) }
        runBlocking { sessions.sendPrompt(session.id, "Please ask me Which colour?", emptyList(), null) }
        await { runBlocking { forms.forms(session.id) }.firstOrNull() }

        val loader = LoaderState(scope, EventRepository(EventStream(client)), forms, session.id) { null }
        val form = await { loader.state.value.pageList.firstOrNull() }
        assertEquals("Which colour?", form.fields.single().label)
        assertEquals(false, LoaderState.complete(form, loader.state.value.pages[form.id].orEmpty()))

        loader.answer(form, "answer", FormText("green", false))
        val reload = loader.reload()
        await { reload.isCompleted.takeIf { it } }
        assertEquals(FormText("green", false), loader.state.value.pages[form.id]?.get("answer"))

        loader.reply(form)
        await { loader.state.value.pageList.takeIf { it.isEmpty() } }
        val reply = await { runBlocking { sessions.getRecentMessages(session.id, 5) }.lastOrNull()?.takeIf { it.completedAt != null }?.parts?.lastOrNull() as? TextPart }.text
        assertEquals("You answered: green", reply)
    }
}
