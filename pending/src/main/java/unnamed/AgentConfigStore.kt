/*
 * Fetches agent state through a suspending dq2.P call and reads a config file through json,
 * failing rather than returning an empty object when existing content cannot be parsed.
 */
package unnamed

import java.io.File
import kotlinx.serialization.json.JsonObject

class AgentConfigStore(val file: File) {
    val json: mf1 = iv0.e(mf1.d, ub1(21))

    fun fetchAgentState(ref: ModelRef, completion: za0): Any? {
        val continuation: xu1
        // Reuses completion only if it is an xu1 with the sign bit of k set, clearing that bit;
        // otherwise it wraps completion in a new xu1.
        if (completion is xu1 && (completion.k and Int.MIN_VALUE) != 0) {
            completion.k -= Int.MIN_VALUE
            continuation = completion
        } else {
            continuation = xu1(this, completion)
        }
        var result = continuation.i
        when (continuation.k) {
            0 -> {
                uv0.E(result)
                continuation.k = 1
                // k is set to 1 first so that a resume enters the second branch.
                result = dq2.P(lg0.h, fl(this, ref, null, 12), continuation)
                if (result === hc0.COROUTINE_SUSPENDED) {
                    return hc0.COROUTINE_SUSPENDED
                }
            }
            1 -> uv0.E(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return (result as et2).f
    }

    /** Reads opencode.json, refusing to clobber a file we can no longer parse. */
    fun readConfigFile(file: File): JsonObject {
        if (!file.exists()) return JsonObject(emptyMap())
        // runCatching and as? turn both a parse exception and a non-object value into null, which
        // the next line rejects.
        val config = runCatching { json.e(tt0.X(file)) as? JsonObject }.getOrNull()
        return config ?: error("opencode.json is not valid JSON; refusing to overwrite the agent config")
    }

    companion object
}
