/*
 * Starts a JDK HttpServer on a free loopback port with three canned routes, and points an
 * OpenCodeClient at it through a ServerStateRepository marked running with that port and a
 * password. The tests check three things: OpenCodeApiClient decodes a success body and sends Basic
 * auth, a 400 body with a _tag becomes ApiFailure.BadRequest, and EventStreamParser joins a
 * multi-line data frame into one event. The session handler records the Authorization header into
 * a field that the test reads after the call returns.
 */
package dev.opencode.android.api

import com.sun.net.httpserver.HttpServer
import dev.opencode.android.client.OpenCodeClient
import dev.opencode.android.service.ServerStateRepository
import java.net.InetSocketAddress
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import unnamed.EventResult
import unnamed.EventStreamParser
import unnamed.ServerRunning
import unnamed.SessionIdle

/** The app's client classes against a loopback server started in the test. */
class OpenCodeApiClientTest {
    private lateinit var server: HttpServer
    /**
     * Written on the server's handler thread and read by the test once get has returned.
     */
    private var authorization: String? = null
    private lateinit var client: OpenCodeClient

    @Before
    fun start() {
        // Port 0 lets the OS pick a free port, which is read back from server.address when the
        // client state is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/session/s1") { exchange ->
            authorization = exchange.requestHeaders.getFirst("Authorization")
            val body = """{"data":{"id":"s1","title":"First","time":{"created":1000,"updated":2000}}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/api/session/missing") { exchange ->
            val body = """{"_tag":"SessionNotFound","message":"No such session"}""".toByteArray()
            exchange.sendResponseHeaders(400, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/api/event") { exchange ->
            exchange.responseHeaders.add("Content-Type", "text/event-stream")
            // A length of 0 makes the JDK server send the body chunked, so the stream ends only
            // when the body is closed.
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use {
                // A comment line comes first, then one event whose JSON is split over two data
                // lines. The parser must join them before decoding, and the blank line ends the
                // frame.
                it.write(": hello\n\ndata: {\"type\":\"session.idle\",\n".toByteArray())
                it.write("data: \"data\":{\"sessionID\":\"s1\"}}\n\n".toByteArray())
            }
        }
        server.start()
        val state = ServerStateRepository()
        // The client takes both the port and the Basic-auth password from this state.
        state.sink.value = ServerRunning(server.address.port, "secret")
        client = OpenCodeClient(state)
    }

    @After
    fun stop() {
        server.stop(0)
    }

    @Test
    fun getDecodesDtoAndSendsBasicAuth() = runBlocking {
        val session = OpenCodeApiClient(client).get("/api/session/s1", SessionEnvelope.serializer()).data
        assertEquals("First", session.title)
        assertEquals(2000L, session.time.updated)
        // The expected header encodes the user opencode and the password given in start.
        val expected = "Basic " + Base64.getEncoder().encodeToString("opencode:secret".toByteArray())
        assertEquals(expected, authorization)
    }

    @Test
    fun httpErrorBecomesApiFailure() = runBlocking {
        val failure = runCatching {
            OpenCodeApiClient(client).get("/api/session/missing", SessionEnvelope.serializer())
        }.exceptionOrNull()
        // errorTag and message come from the body's _tag and message fields.
        assertTrue(failure is ApiFailure.BadRequest)
        failure as ApiFailure.BadRequest
        assertEquals("SessionNotFound", failure.errorTag)
        assertEquals("No such session", failure.message)
    }

    @Test
    fun eventStreamParserTurnsDataFramesIntoEvents() {
        val results = mutableListOf<Any>()
        client.newSseCall("/api/event").execute().use { EventStreamParser(client).readEvents(it) { result -> results += result } }
        // The hello comment yields no result, so exactly one event is expected.
        assertEquals(listOf(EventResult(SessionIdle("s1"))), results)
    }
}
