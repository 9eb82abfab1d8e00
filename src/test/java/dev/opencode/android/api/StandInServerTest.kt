/*
 * Runs the app's client classes against a separate JVM started from target/stub-classes. Before
 * each test it is launched fresh in a temporary workspace, with its password and config directory
 * set through the environment. start polls for up to twenty seconds until the port accepts
 * connections. The tests send a prompt and collect the reply from the event stream on a second
 * thread, kill and relaunch the process so that EventStream reports a reconnect, and check that a
 * wrong password yields ApiFailure.Unauthorized and HTTP 401.
 */
package dev.opencode.android.api

import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.service.ServerStateRepository
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.EventResult
import unnamed.EventStreamParser
import unnamed.ServerRunning
import unnamed.SessionIdle
import unnamed.SessionRepository
import unnamed.TextDelta

/** The app's client classes against the server stand-in of stubs/server (built into target/stub-classes). */
class StandInServerTest {
    /**
     * Binds port 0 only to learn a free port number, then closes the socket so the child process
     * can bind the same number.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private lateinit var server: Process

    @Before
    fun start() {
        val workspace = createTempDir("workspace")
        server = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path, "-cp", File("target/stub-classes").absolutePath,
            "stubs.server.Main", "serve", "--hostname", "127.0.0.1", "--port", port.toString(),
        ).directory(workspace).redirectErrorStream(true).redirectOutput(File(workspace, "server.log")).apply {
            environment()["OPENCODE_SERVER_PASSWORD"] = "secret"
            // Per the XDG convention, the process looks for its config under the workspace instead
            // of the user's home.
            environment()["XDG_CONFIG_HOME"] = workspace.path
        }.start()
        val deadline = System.currentTimeMillis() + 20_000
        // Retries a connect every 100 ms; check throws IllegalStateException once twenty seconds
        // have passed.
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < deadline) { "stand-in did not start" }
            Thread.sleep(100)
        }
    }

    @After
    fun stop() {
        server.destroy()
    }

    private fun client(password: String) = OpenCodeClient(ServerStateRepository().apply { sink.value = ServerRunning(port, password) })

    @Test
    fun promptIsAnsweredOnTheEventStream() = runBlocking {
        val client = client("secret")
        val sessions = SessionRepository(OpenCodeApiClient(client))
        val session = sessions.createSession("Stand-in", null, null, null)
        val events = mutableListOf<Any>()
        // Reading the event stream blocks, so it runs on its own thread while this coroutine sends
        // the prompt.
        val reader = Thread {
            runCatching {
                client.newSseCall("/api/event").execute().use { response ->
                    EventStreamParser(client).readEvents(response) { result ->
                        synchronized(events) { events += (result as EventResult).event }
                        // Throwing from the callback ends readEvents once this session goes idle;
                        // runCatching swallows it and the thread exits.
                        if ((result as EventResult).event == SessionIdle(session.id)) throw InterruptedException()
                    }
                }
            }
        }.apply { start() }
        // Gives the reader time to connect before the prompt, since events sent before it
        // subscribes would not reach it.
        Thread.sleep(500)
        sessions.sendPrompt(session.id, "hello stand-in", emptyList(), "steer")
        // Waits at most 20 seconds; if idle never comes, the assertions below fail instead of
        // hanging.
        reader.join(20_000)
        // Concatenates this session's text deltas in arrival order to rebuild the reply.
        val reply = synchronized(events) { events.filterIsInstance<TextDelta>().filter { it.sessionId == session.id }.joinToString("") { it.delta } }
        assertTrue(reply, reply.contains("hello stand-in"))
        assertTrue(synchronized(events) { events.contains(SessionIdle(session.id)) })
    }

    @Test
    fun eventStreamReportsTheReconnectAfterTheServerRestarts() = runBlocking {
        val connections = withTimeout(30_000L) {
            // On the first Connected, which has reconnected false, the process is killed and start
            // launches a new one on the same port. EventStream, retrying from a 100 ms backoff,
            // should then emit Connected(true). take(2) ends the collection and withTimeout bounds
            // the whole wait.
            EventStream(client("secret"), initialBackoffMs = 100L).stream().filterIsInstance<StreamEvent.Connected>()
                .onEach { if (!it.reconnected) { server.destroy(); server.waitFor(); start() } }
                .take(2).toList()
        }
        assertEquals(listOf(StreamEvent.Connected(false), StreamEvent.Connected(true)), connections)
    }

    @Test
    fun wrongPasswordIsRejected() = runBlocking {
        // The wrong password must surface both as Unauthorized through the repository and as a
        // plain 401 on the event-stream call.
        val failure = runCatching { SessionRepository(OpenCodeApiClient(client("wrong"))).getSessions() }.exceptionOrNull()
        assertTrue(failure.toString(), failure is ApiFailure.Unauthorized)
        assertEquals(401, client("wrong").newSseCall("/api/event").execute().use { it.code })
    }
}
