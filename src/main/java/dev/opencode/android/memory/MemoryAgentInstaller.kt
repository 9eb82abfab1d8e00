/*
 * Registers a hidden memory-curator subagent in opencode/opencode.json under the config directory,
 * merging it into whatever the file already holds. install reads the object through
 * readConfigFile, builds the agent entry with the companion's prompt, replaces only that agent's
 * key under "agents", and writes through a temp file that is then moved over the target. Other
 * top-level keys and other agents are kept as read.
 */
package dev.opencode.android.memory

import dev.opencode.android.model.ModelRef
import java.io.File
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MemoryAgentInstaller @JvmOverloads constructor(
    private val configDir: File,
    @JvmField val json: Json = Json { prettyPrint = true },
) {
    /** The config home (MultiTaskCoroutine kind 12 writes the agent there in the program's form). */
    @JvmField
    val configHome: File = configDir

    /** opencode.json's object; a missing, blank or non-object file gives an empty one. One that cannot be read or parsed throws, so it is never overwritten. */
    fun readConfigFile(file: File): JsonObject =
        file.takeIf { it.exists() }?.readText()?.takeIf { it.isNotBlank() }?.let { json.parseToJsonElement(it) as? JsonObject } ?: buildJsonObject {}

    suspend fun install(model: ModelRef?) = withContext(Dispatchers.IO) {
        // Creating the opencode directory first lets both the temp file and the target be written.
        val target = File(File(configDir, "opencode"), "opencode.json").also { it.parentFile?.mkdirs() }
        // A missing, blank or non-object file starts from an empty object; an unparsable one makes the install fail.
        val root = readConfigFile(target)
        // A missing or non-object "agents" value starts from an empty object.
        val agents = root["agents"] as? JsonObject ?: buildJsonObject {}
        val agent = buildJsonObject {
            put("description", "Extracts durable user memories from a transcript and returns JSON edits.")
            put("mode", "subagent"); put("hidden", true); put("system", SYSTEM_PROMPT)
            // The model key is written only when a model is given, and its variant only when
            // non-null.
            model?.let { put("model", buildJsonObject { put("providerID", it.providerID); put("model", it.id); it.variant?.let { variant -> put("variant", variant) } }) }
            // The first rule denies every action on every resource; the loop then allows read,
            // edit and write under the memory directory.
            put("permissions", buildJsonArray {
                add(buildJsonObject { put("action", "*"); put("resource", "*"); put("effect", "deny") })
                for (action in listOf("read", "edit", "write")) {
                    add(buildJsonObject { put("action", action); put("resource", "/opencode-data/memory/**"); put("effect", "allow") })
                }
            })
        }
        // Map plus replaces any existing entry for AGENT_ID, so reinstalling overwrites the agent
        // rather than adding a second one.
        val updated = JsonObject(root + ("agents" to JsonObject(agents + (AGENT_ID to agent))))
        val temp = File(target.parentFile, "${target.name}.tmp")
        temp.writeText(json.encodeToString(JsonObject.serializer(), updated))
        // Restricting the file to its owner is best effort; the failure is dropped on filesystems
        // without POSIX attributes.
        runCatching { Files.setPosixFilePermissions(temp.toPath(), PosixFilePermissions.fromString("rw-------")) }
        // When the rename fails, the temp file's contents are copied over the target and the temp
        // file is removed.
        if (!temp.renameTo(target)) { temp.copyTo(target, overwrite = true); temp.delete() }
    }

    companion object {
        const val AGENT_ID = "memory-curator"
        /**
         * The output shape in the prompt uses the op, topic, text and id keys that CuratorParser
         * reads.
         */
        val SYSTEM_PROMPT = """You are the private memory curator for a user's coding assistant. You receive the
current memory files and a transcript. Return only JSON, no prose, no code fences.

Save only durable facts the user explicitly stated about themselves:
- name, work, role, projects they own
- stable preferences, including answer formatting
- long-lived tools, stacks or constraints they care about

Never save:
- API keys, passwords, tokens, payment details, ID or phone numbers
- guesses, inferences, or anything the user did not state
- one-off task details, repository contents, or code from the chat
- anything the user asked not to remember

If the user corrects or contradicts a saved line, return an update for its id.
If a saved line is no longer true, return a delete for its id. Otherwise do nothing.

Output shape:
{"operations":[
  {"op":"add","topic":"profile","text":"..."},
  {"op":"update","id":"mem_...","text":"..."},
  {"op":"delete","id":"mem_..."}
]}
Use only the memory content and transcript supplied. Do not call tools."""
    }
}
