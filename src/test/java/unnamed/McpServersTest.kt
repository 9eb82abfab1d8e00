package unnamed

import android.app.Application
import dev.opencode.android.api.OpenCodeApiClient
import dev.opencode.android.client.OpenCodeClient
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.StubServer.Companion.await

/** Against the stand-in server: the MCP servers list of ChatViewModel2. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class McpServersTest {
    private val configHome = Files.createTempDirectory("config").toFile()

    /** A server is added to opencode.json, turned off and on again, and removed. */
    @Test
    fun addsTogglesAndRemovesAServer() = StubServer(configHome).use { server ->
        val api = OpenCodeApiClient(OpenCodeClient(ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }))
        val vm = ChatViewModel2(RemoteQueries(api), OpencodeConfigStore(configHome))
        @Suppress("UNCHECKED_CAST")
        val state = vm.state as StateFlow<McpServersState>
        await { state.value.takeIf { !it.loading } }

        vm.add("Docs", "https://docs.example.com/mcp", "secret")
        val docs = await { state.value.servers.firstOrNull { it.name == "docs" && !state.value.adding } }
        assertEquals(McpStatus.Connected, docs.status)
        assertEquals("docs added", state.value.message)
        val config = File(configHome, "opencode/opencode.json").readText()
        assertTrue(config.contains("\"Bearer secret\""))

        // The screen's toggle and remove, as ScreenContentLambda case 6 binds them.
        val toggle = ActionDispatcher(1, vm, ChatViewModel2::class.java, "toggle", "toggle(Ldev/opencode/android/repository/McpServer;)V", 0, 20.toByte())
        val remove = ActionDispatcher(1, vm, ChatViewModel2::class.java, "remove", "remove(Ldev/opencode/android/repository/McpServer;)V", 0, 21.toByte())
        toggle.invoke(docs)
        val off = await { state.value.servers.firstOrNull { it.name == "docs" && it.status == McpStatus.Disabled && state.value.busy.isEmpty() } }
        toggle.invoke(off)
        val on = await { state.value.servers.firstOrNull { it.name == "docs" && it.status == McpStatus.Connected && state.value.busy.isEmpty() } }

        remove.invoke(on)
        await { state.value.takeIf { it.busy.isEmpty() && it.servers.none { s -> s.name == "docs" } } }
        assertFalse(File(configHome, "opencode/opencode.json").readText().contains("docs"))
    }

    /** Adding a server keeps mcp's other settings. */
    @Test
    fun keepsTheMcpTimeout() = StubServer(configHome).use { server ->
        val file = File(configHome, "opencode/opencode.json").apply { parentFile.mkdirs(); writeText("""{"mcp":{"timeout":5000,"servers":{}}}""") }
        val api = OpenCodeApiClient(OpenCodeClient(ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }))
        val vm = ChatViewModel2(RemoteQueries(api), OpencodeConfigStore(configHome))
        @Suppress("UNCHECKED_CAST")
        val state = vm.state as StateFlow<McpServersState>
        vm.add("Docs", "https://docs.example.com/mcp", "")
        await { state.value.takeIf { !it.adding && it.message == "docs added" } }
        assertTrue(file.readText(), file.readText().contains("\"timeout\": 5000"))
    }

    /** Plain http is refused for a public host and accepted for a private network's address. */
    @Test
    fun refusesPlainHttpToAPublicHost() = StubServer(configHome).use { server ->
        val api = OpenCodeApiClient(OpenCodeClient(ServerEventSink().apply { sink.value = ServerRunning(server.port, server.password) }))
        val vm = ChatViewModel2(RemoteQueries(api), OpencodeConfigStore(configHome))
        @Suppress("UNCHECKED_CAST")
        val state = vm.state as StateFlow<McpServersState>
        await { state.value.takeIf { !it.loading } }

        vm.add("Docs", "http://docs.example.com/mcp", "")
        val refused = await { state.value.takeIf { !it.adding && it.error != null } }
        assertEquals("Plain http:// is only allowed for this phone or a private network; use https://", refused.error)
        assertFalse(File(configHome, "opencode/opencode.json").let { it.isFile && it.readText().contains("docs.example.com") })
        // A public name that starts like a private address, and a URL that does not parse, get the URL checks' messages.
        vm.add("", "http://10.0.0.1.example.com/mcp", "")
        assertEquals(refused.error, await { state.value.takeIf { !it.adding && it.error != null } }.error)
        vm.add("", "http://bad host/mcp", "")
        assertEquals("Enter the connector's https:// URL", await { state.value.takeIf { !it.adding && it.error != null } }.error)

        vm.add("Lan", "http://192.168.1.20:8080/mcp", "")
        await { state.value.takeIf { !it.adding && it.message == "lan added" } }
        assertTrue(File(configHome, "opencode/opencode.json").readText().contains("http://192.168.1.20:8080/mcp"))
    }
}
