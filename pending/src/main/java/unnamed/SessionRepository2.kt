package unnamed

import dev.opencode.android.api.OpenCodeApiClient
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import java.net.URLEncoder

class SessionRepository(val client: OpenCodeApiClient) {
    // Fetch the entire session message history by paging (order=desc) until the cursor ends.
    suspend fun getMessages(sessionId: String): List<JsonObject> {
        val path = "/api/session/$sessionId/message?limit=100&order=desc"
        // Pages arrive newest first, so reversing the combined list yields oldest-first history.
        return fetchAllPages(path).reversed()
    }

    suspend fun fetchAllPages(initialPath: String): List<JsonObject> {
        val all = mutableListOf<JsonObject>()
        val seenCursors = mutableSetOf<String>()
        var path = initialPath
        while (true) {
            val el = client.get(path, JsonElement.serializer())
            // A response that is not a JSON object ends paging and keeps the items already
            // collected.
            val obj = el as? JsonObject ?: return all
            // A present "data" element that is not an array is an error.
            val items: List<JsonObject> =
                (obj["data"]?.jsonArray ?: emptyList<JsonElement>()).filterIsInstance<JsonObject>()
            all.addAll(items)

            val cursor = obj["cursor"] as? JsonObject
            val nextRaw = cursor?.get("next")
            val nextCursor = (nextRaw as? JsonPrimitive)?.takeIf { it.isString }?.content
            // Stop if we don't have a next cursor, page was short, or we've seen this cursor.
            if (nextCursor == null || items.size < 100 || !seenCursors.add(nextCursor)) {
                break
            }

            // The next page path is always built from the initial path, without its order parameter.
            val base = initialPath.substringBefore("&order=")
            // For "/api/session?limit=100&order=desc" this gives
            // "/api/session?limit=100&cursor=<encoded>". Anything after the order parameter is
            // dropped as well.
            path = base + "&cursor=" + URLEncoder.encode(nextCursor, "UTF-8")
        }
        return all
    }

    suspend fun getSessions(): List<JsonObject> {
        return fetchAllPages("/api/session?limit=100&order=desc")
    }
}
