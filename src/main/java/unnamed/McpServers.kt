package unnamed

import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

// The MCP servers screen: the state of ChatViewModel2 and the work its members launch.

/**
 * The servers as /api/mcp last listed them, the names with a toggle or removal in flight, the last
 * error and notice, the names opencode.json configures (those the app can remove), and whether an
 * add runs.
 */
data class McpServersState(
    @JvmField val loading: Boolean = false,
    @JvmField val servers: List<McpServerInfo> = emptyList(),
    @JvmField val busy: Set<String> = emptySet(),
    @JvmField val error: String? = null,
    @JvmField val message: String? = null,
    @JvmField val configured: Set<String> = emptySet(),
    @JvmField val adding: Boolean = false,
) {
    companion object {
        /** The decompiled callers' copy: each set bit of mask keeps that field (1 loading, 2 servers, 4 busy, 8 error, 16 message, 32 configured, 64 adding). */
        @JvmStatic
        fun copy(state: McpServersState, loading: Boolean, servers: List<McpServerInfo>?, busy: Set<String>?, error: String?, message: String?,
                 configured: Set<String>?, adding: Boolean, mask: Int): McpServersState = McpServersState(
            if (mask and 1 != 0) state.loading else loading,
            if (mask and 2 != 0) state.servers else servers!!,
            if (mask and 4 != 0) state.busy else busy!!,
            if (mask and 8 != 0) state.error else error,
            if (mask and 16 != 0) state.message else message,
            if (mask and 32 != 0) state.configured else configured!!,
            if (mask and 64 != 0) state.adding else adding,
        )
    }
}

/** ChatViewModel2's work: kind 7 lists the servers, 8 removes the server [argument] from opencode.json, 0 adds [argument] (name, url, token). */
class ViewModelTask(private val model: ChatViewModel2, private val argument: Any?, private val kind: Byte) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private val state get() = model._state as MutableStateFlow<McpServersState>

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            when (kind.toInt()) {
                7 -> load()
                8 -> remove(argument as McpServerInfo)
                else -> add(argument as Triple<*, *, *>)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            val name = (argument as? McpServerInfo)?.name
            state.update { it.copy(loading = false, adding = false, busy = it.busy - setOfNotNull(name), error = ProviderSetupViewModel.describeError(e)) }
        }
    }

    private suspend fun load() {
        state.update { it.copy(loading = true, error = null) }
        val servers = model.repository.listMcpServers()
        val configured = withContext(Dispatchers.IO) { configServers(model.settings.readConfig(configFile())).keys }
        state.update { it.copy(loading = false, servers = servers, configured = configured) }
    }

    /**
     * The server goes into opencode.json's mcp.servers as a remote one, the token, when given, as its bearer
     * (ActionContinuation kind 6, which refuses a URL that is no https one, but for this phone or a private network).
     */
    private suspend fun add(server: Triple<*, *, *>) {
        val id = withContext(Dispatchers.IO, ActionContinuation(server.first, server.second, server.third, ToolRegistry(model.settings), null, 6.toByte()) as suspend CoroutineScope.() -> String?)
        state.update { it.copy(adding = false, message = "$id added") }
        load()
    }

    private suspend fun remove(server: McpServerInfo) {
        patch { config -> withServers(config, configServers(config) - server.name) }
        state.update { it.copy(busy = it.busy - server.name) }
        load()
    }

    private fun configFile() = File(File(model.settings.configFile, "opencode"), "opencode.json")

    /** Applies the change to opencode.json as the app's other config changes are applied (AppTaskLambda kind 0). */
    @Suppress("UNCHECKED_CAST")
    private suspend fun patch(change: (JsonObject) -> JsonObject) {
        withContext(Dispatchers.IO, AppTaskLambda(model.settings, change, null, 0.toByte()) as suspend CoroutineScope.() -> Any?)
    }

    companion object {
        fun configServers(config: JsonObject): Map<String, kotlinx.serialization.json.JsonElement> =
            (config["mcp"] as? JsonObject)?.let { McpServers.of(it) } ?: emptyMap()

        /** mcp's other keys stay ("timeout" among them); an older config's servers under mcp itself move into "servers". */
        fun withServers(config: JsonObject, servers: Map<String, kotlinx.serialization.json.JsonElement>): JsonObject =
            JsonObject(config + ("mcp" to JsonObject(McpServers.kept(config["mcp"] as? JsonObject ?: JsonObject(emptyMap())) + ("servers" to JsonObject(servers)))))
    }
}

/** opencode.json's MCP servers as ActionContinuation kind 6 adds one: change gets the servers and gives the new ones. */
class ToolRegistry(private val settings: OpencodeConfigStore) {
    fun add(change: (JsonObject) -> JsonObject) {
        val patch = { config: JsonObject -> ViewModelTask.withServers(config, change(JsonObject(ViewModelTask.configServers(config)))) }
        AppTaskLambda(settings, patch, null, 0.toByte()).invokeSuspend(Unit)
    }
}
