package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.JsonObject

/**
 * The agent tools the app serves itself, such as the in-app browser's MCP server. A tool that
 * starts registers the change of opencode.json that points the agent server at it; the changes
 * are applied one after another in the app's scope (ContinuationTask kind 3).
 */
class AgentToolRegistry {
    val events = Channel<(JsonObject) -> JsonObject>(Channel.UNLIMITED)

    fun register(patch: (JsonObject) -> JsonObject) {
        events.trySend(patch)
    }
}
