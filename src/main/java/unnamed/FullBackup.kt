package unnamed

import android.content.Context
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CancellationException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

// The full backup of OpenCodeSetup (the class BackupCoroutine.kt calls AppActionHandler): building its archive and
// importing it as suspend calls. In the release R8 merged the builder's body into unnamed.BackupCoroutine (kind 23,
// buildBackupArchive); it stands here, with that body's lines, until BackupCoroutine builds.

/** A built full backup: the archive and the counts of what it holds. */
class BackupResult(
    @JvmField val archive: ByteArray,
    @JvmField val chatCount: Int,
    @JvmField val messageCount: Int,
    @JvmField val workspaceFiles: Int,
    @JvmField val memoryFiles: Int,
    @JvmField val artifactVersions: Int,
    @JvmField val configFiles: Int,
    @JvmField val credentials: Boolean,
    @JvmField val settingsFiles: Int,
    @JvmField val issues: List<Pair<String, String>>,
)

/** OpenCodeSetup.restoreConfigAsync as a suspend call. */
suspend fun OpenCodeSetup.importBackup(bytes: ByteArray, callback: StateUpdateFunction): RestoreResult =
    restoreConfigAsync(bytes, callback) as RestoreResult

/** Builds the full backup: chats, workspace, memory, artifact history, config, auth.json and the preference files. */
suspend fun OpenCodeSetup.fetchSnapshot(onProgress: (Int, Int) -> Unit): BackupResult {
    val dirs = paths
    val issues = ArrayList<Pair<String, String>>()
    val chatExport =
      try {
        appState.backupChats()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        // Exceptions without a message are recorded by class name.
        issues.add("chats" to (e.message ?: e.javaClass.simpleName))
        null
      }
    // Issues reported by a finished export are kept even though its archive is then left out.
    if (chatExport != null && chatExport.issues.isNotEmpty()) {
      issues.addAll(chatExport.issues)
    }

    val includedWorkspaceEntries = OpenCodeSetup.listEntries(dirs.workspaceDir, "workspace") as List<Pair<String, File>>
    val includedMemoryEntries = OpenCodeSetup.listEntries(dirs.memoryDir, "memory") as List<Pair<String, File>>
    val includedArtifactEntries = OpenCodeSetup.listEntries(File(dirs.root, "artifact-history"), "artifact-history") as List<Pair<String, File>>
    val includedConfigEntries = OpenCodeSetup.listEntries(File(dirs.configDir, "opencode"), "config/opencode") as List<Pair<String, File>>
    // Credentials are included only when the path is a regular file.
    val authFile = File(dirs.dataDir, "opencode/auth.json").takeIf(File::isFile)

    // Shared preferences are stored as {"t": type, "v": value} per key.
    // A missing directory gives no names; excluded preference files are left out.
    val preferenceNames =
      File(context.dataDir, "shared_prefs").listFiles()
        .orEmpty()
        .filter { it.isFile && it.name.endsWith(".xml") }
        .map { it.name.removeSuffix(".xml") }
        .filter { !OpenCodeSetup.EXCLUDED_PREFERENCES.contains(it) }
    val settingsPayload =
      if (preferenceNames.isEmpty()) {
        null
      } else {
        buildJsonObject {
          for (name in preferenceNames) {
            val values = context.getSharedPreferences(name, Context.MODE_PRIVATE).all
            // Preference files with no values add no key.
            if (values.isEmpty()) continue
            val entries = LinkedHashMap<String, JsonElement>()
            for ((key, value) in values) {
              // Null values are skipped.
              if (value == null) continue
              entries[key] =
                when (value) {
                  is String -> JsonObject(mapOf("t" to JsonPrimitive("string"), "v" to JsonPrimitive(value)))
                  is Boolean -> JsonObject(mapOf("t" to JsonPrimitive("boolean"), "v" to JsonPrimitive(value)))
                  is Int -> JsonObject(mapOf("t" to JsonPrimitive("int"), "v" to JsonPrimitive(value)))
                  is Long -> JsonObject(mapOf("t" to JsonPrimitive("long"), "v" to JsonPrimitive(value)))
                  is Float -> JsonObject(mapOf("t" to JsonPrimitive("float"), "v" to JsonPrimitive(value)))
                  is Set<*> ->
                    JsonObject(
                      mapOf(
                        "t" to JsonPrimitive("set"),
                        "v" to JsonArray(value.filterIsInstance<String>().map { JsonPrimitive(it) }),
                      ),
                    )
                  else -> JsonObject(mapOf("t" to JsonPrimitive("string"), "v" to JsonPrimitive(value.toString())))
                }
            }
            put(name, JsonObject(entries))
          }
        }
      }

    // One progress step per file, credentials file, settings payload and chat export.
    val total =
      includedWorkspaceEntries.size + includedMemoryEntries.size + includedArtifactEntries.size +
        includedConfigEntries.size + (if (authFile != null) 1 else 0) +
        (if (settingsPayload != null) 1 else 0) + (if (chatExport != null) 1 else 0)

    val archive = ByteArrayOutputStream()
    ZipOutputStream(archive).use { zip ->
      val manifest =
        buildJsonObject {
          put("format", JsonPrimitive("opencode-android-full"))
          put("version", JsonPrimitive(1))
          put("opencode", JsonPrimitive("2.2.5"))
          put("app", JsonPrimitive("0.4.7+oc2.2.5"))
          put("chats", JsonPrimitive(chatExport?.chatCount ?: 0))
          put("messages", JsonPrimitive(chatExport?.messageCount ?: 0))
          put("workspaceFiles", JsonPrimitive(includedWorkspaceEntries.size))
          put("memoryFiles", JsonPrimitive(includedMemoryEntries.size))
          put("artifactVersions", JsonPrimitive(includedArtifactEntries.size))
          put("configFiles", JsonPrimitive(includedConfigEntries.size))
          put("credentials", JsonPrimitive(authFile != null))
        }
      val manifestBytes = Json.encodeToString(JsonElement.serializer(), manifest).toByteArray(Charsets.UTF_8)
      zip.putNextEntry(ZipEntry("manifest.json").apply { time = 0 })
      zip.write(manifestBytes)
      zip.closeEntry()

      // The chat archive is only included when the export finished without issues.
      if (chatExport != null && chatExport.issues.isEmpty()) {
        zip.putNextEntry(ZipEntry("chats.zip").apply { time = 0 })
        zip.write(chatExport.archive)
        zip.closeEntry()
      }

      var done = 0
      for ((entryName, file) in includedWorkspaceEntries + includedMemoryEntries + includedArtifactEntries + includedConfigEntries) {
        OpenCodeSetup.addFileToZip(zip, entryName, file)
        done++
        onProgress(done, total)
      }
      if (authFile != null) {
        OpenCodeSetup.addFileToZip(zip, "opencode/auth.json", authFile)
        done++
        onProgress(done, total)
      }

      if (settingsPayload != null) {
        val bytes = Json.encodeToString(JsonElement.serializer(), settingsPayload).toByteArray(Charsets.UTF_8)
        zip.putNextEntry(ZipEntry("settings.json").apply { time = 0 })
        zip.write(bytes)
        zip.closeEntry()
        done++
        onProgress(done, total)
      }
      // Ends with total/total so a last report is always sent, including when total is 0.
      onProgress(total, total)
    }
    return BackupResult(
      archive.toByteArray(),
      chatExport?.chatCount ?: 0,
      chatExport?.messageCount ?: 0,
      includedWorkspaceEntries.size,
      includedMemoryEntries.size,
      includedArtifactEntries.size,
      includedConfigEntries.size,
      authFile != null,
      if (settingsPayload != null) 1 else 0,
      issues,
    )
}
