package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/** Applies each config change a tool registers to opencode.json, on the IO dispatcher (AppTaskLambda kind 0). */
class EventCollector(
    private val scope: CoroutineScope,
    private val store: OpencodeConfigStore,
) : FlowCollector<(JsonObject) -> JsonObject> {
    override suspend fun emit(value: (JsonObject) -> JsonObject) {
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.IO, AppTaskLambda(store, value, null, 0.toByte()) as suspend CoroutineScope.() -> Any?)
    }
}
