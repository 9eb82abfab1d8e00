package unnamed

// What RemoteQueries returns for the MCP, saved-permission, skill and usage screens.

/** Connection state of an MCP server as the server reports it. */
enum class McpStatus { Failed, Pending, Connected, Disabled, NeedsAuth, Unknown }

/** One MCP server from /api/mcp; error is null when the server reported none. */
data class McpServerInfo(
    @JvmField val name: String,
    @JvmField val status: McpStatus,
    @JvmField val error: String?,
    @JvmField val integrationId: String?,
)

/** A permission the user saved ("always allow"), newest first in the list. */
data class SavedPermission(
    @JvmField val id: String,
    @JvmField val action: String,
    @JvmField val resource: String,
    @JvmField val updatedAt: Long,
)

/** An agent skill; built-in ones live under /builtin/. */
data class Skill(
    @JvmField val name: String,
    @JvmField val title: String,
    @JvmField val description: String?,
    @JvmField val path: String,
    @JvmField val content: String,
    @JvmField val isBuiltIn: Boolean,
)

/** Usage of one provider/model pair in the usage statistics. */
data class ModelUsage(
    @JvmField val label: String,
    @JvmField val steps: Int,
    @JvmField val tokens: Long,
    @JvmField val cost: Double,
)

/** Server times may come in seconds or milliseconds (see TimeUtils). */
fun normalizeTimestamp(value: Long): Long = TimeUtils.toEpochMillis(value)
