package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

// The MCP server list (J30) that SuspendTaskRunner kind 9 connects and disconnects servers of, through RemoteQueries.

/** The servers as /api/mcp last listed them, the names with a toggle in flight, and the last error. */
data class McpServerListState(
    @JvmField val servers: List<McpServerInfo> = emptyList(),
    @JvmField val busy: Set<String> = emptySet(),
    @JvmField val error: String? = null,
)

class McpServerListModel(@JvmField val client: RemoteQueries) {
    @JvmField val state = MutableStateFlow(McpServerListState())
}
