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

/** J30 against the stand-in server: the MCP servers list of ChatViewModel2. */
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

        vm.toggle(docs)
        val off = await { state.value.servers.firstOrNull { it.name == "docs" && it.status == McpStatus.Disabled && state.value.busy.isEmpty() } }
        vm.toggle(off)
        val on = await { state.value.servers.firstOrNull { it.name == "docs" && it.status == McpStatus.Connected && state.value.busy.isEmpty() } }

        vm.remove(on)
        await { state.value.takeIf { it.busy.isEmpty() && it.servers.none { s -> s.name == "docs" } } }
        assertFalse(File(configHome, "opencode/opencode.json").readText().contains("docs"))
    }
}
