/*
 * Implements a suspend function whose constructor captures up to three values, a flag and a case
 * number, and whose invoke runs the block chosen by that number. The blocks are independent:
 * session lookups that turn failures into null, a WebView script run or page load that suspends
 * until it completes, a zip export to a content Uri on the IO dispatcher, and an in-memory backup
 * archive. Cases 25 and 26 share PendingActionStore state: 25 claims an action by marking it
 * consumed before running it, and 26 later clears a consumed action. Unlisted case numbers delete
 * a session.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.webkit.WebView
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/**
 * Suspend blocks selected by [caseIndex]. The captured values sit in [firstArg], [secondArg]
 * and [thirdArg]; where a block takes the invocation argument, it replaces the captured
 * [firstArg] (or [secondArg] for case 21).
 */
@Suppress("UNCHECKED_CAST")
class BackupCoroutine(
  private val flag: Boolean,
  private val firstArg: Any?,
  private val secondArg: Any?,
  private val thirdArg: Any?,
  private val caseIndex: Byte,
) : suspend (Any?) -> Any? {
  /**
   * Both secondary constructors fix flag to false, so case 25 can run an action only when built
   * through the primary constructor.
   */
  constructor(firstArg: Any?, secondArg: Any?, thirdArg: Any?, caseIndex: Byte) :
    this(false, firstArg, secondArg, thirdArg, caseIndex)

  constructor(secondArg: Any?, thirdArg: Any?, caseIndex: Byte) :
    this(false, null, secondArg, thirdArg, caseIndex)

  override suspend fun invoke(arg: Any?): Any? =
    when (caseIndex.toInt()) {
      1 -> {
        val repository = secondArg as SessionRepository
        val target = thirdArg as String
        // Any failure, cancellation included, becomes null; the count passed is 5.
        runCatching { repository.getRecentMessages(target, 5) }.getOrNull()
      }
      2 -> {
        val repository = secondArg as SessionRepository
        val sessionId = thirdArg as String
        runCatching { repository.getSession(sessionId) }.getOrNull()
      }
      3 -> {
        val webView = secondArg as WebView
        val script = thirdArg as String
        // Suspends until ScriptResultCallback resumes cont; if evaluateJavascript itself throws,
        // cont resumes with null, but only while it is still active.
        suspendCancellableCoroutine<String?> { cont ->
          runCatching { webView.evaluateJavascript(script, ScriptResultCallback(cont)) }
            .onFailure { if (cont.isActive) cont.resume(null) }
        }
      }
      4 -> {
        val webView = arg as WebView
        val target = secondArg as String
        // The URL is read before loadUrl, so awaitLoad receives the page shown before navigation
        // began.
        val previousUrl = webView.url
        webView.loadUrl(target)
        (thirdArg as BrowserController).awaitLoad(webView, target, previousUrl)
        Unit
      }
      16 -> {
        val exporter = secondArg as DocumentExporter
        // Mode "wt" truncates existing content; a null stream throws IllegalStateException through
        // error.
        val stream =
          exporter.context.contentResolver.openOutputStream(thirdArg as Uri, "wt")
            ?: error("Could not open the file")
        // use closes the stream after the job, also on failure; the job runs on the IO dispatcher
        // and writes its progress into exporter.progress.
        stream.use {
          withContext(
            Dispatchers.IO,
            { ZipExportJob(stream, exporter.exportFlag, exporter.source, ExportSettings { exporter.progress.value = it }).execute() },
          )
        }
      }
      23 -> buildBackupArchive()
      25 -> {
        // Continues only when an action is pending, its source is a DirectActionSource and flag is
        // true.
        val current = (thirdArg as x12).value as PendingAction?
        if (current != null) {
          val source = current.source as? DirectActionSource
          if (source != null && flag) {
            val store = firstArg as PendingActionStore
            val id = current.id
            var claimed = false
            // update can rerun the lambda after a lost compare-and-set, so claimed is set in both
            // branches and reflects only the committed attempt; for example, a matching id that is
            // not consumed and has no result becomes consumed with claimed true.
            store.state.update { pending ->
              if (pending != null && pending.id == id && !pending.consumed && pending.result == null) {
                claimed = true
                pending.copy(consumed = true)
              } else {
                claimed = false
                pending
              }
            }
            if (claimed) (secondArg as ActionRunner).execute(source.action)
          }
        }
        Unit
      }
      26 -> {
        // pendingFlags[0] carries state between calls: a call with flag true sets it, and the next
        // call with flag false resets it and, when secondArg is non-null, drops the pending action
        // if it is consumed.
        val pendingFlags = firstArg as BooleanArray
        if (flag) {
          pendingFlags[0] = true
        } else if (pendingFlags[0]) {
          pendingFlags[0] = false
          if ((secondArg as String?) != null) {
            (thirdArg as PendingActionStore).state.update { if (it != null && it.consumed) null else it }
          }
        }
        Unit
      }
      // 28
      else -> {
        // A failed delete is not thrown; it is returned as a failed Result.
        val controller = secondArg as SessionRepository
        val session = thirdArg as SessionSummary
        runCatching<Unit> { controller.deleteSession(session.id) }
      }
    }

  /**
   * Gathers chats, file lists, credentials and preferences, writes them into an in-memory zip with
   * progress reports, and returns the bytes with per-category counts and issues.
   */
  private suspend fun buildBackupArchive(): BackupResult {
    val handler = secondArg as OpenCodeSetup
    val dirs = handler.paths
    val issues = ArrayList<Pair<String, String>>()
    // Cancellation is rethrown so the coroutine stops; any other error is recorded as chats with
    // its message or class name, and the backup goes on without chats.
    val chatExport =
      try {
        handler.appState.backupChats()
      } catch (e: CancellationException) {
        throw e
      } catch (e: Throwable) {
        issues.add("chats" to (e.message ?: e.javaClass.simpleName))
        null
      }
    if (chatExport != null && chatExport.issues.isNotEmpty()) {
      issues.addAll(chatExport.issues)
    }

    // Each listing is cast to entry-name and file pairs, and the four lists are written below in
    // this order.
    val includedWorkspaceEntries = OpenCodeSetup.listEntries(dirs.workspaceDir, "workspace") as List<Pair<String, File>>
    val includedMemoryEntries = OpenCodeSetup.listEntries(dirs.memoryDir, "memory") as List<Pair<String, File>>
    val includedArtifactEntries = OpenCodeSetup.listEntries(File(dirs.root, "artifact-history"), "artifact-history") as List<Pair<String, File>>
    val includedConfigEntries = OpenCodeSetup.listEntries(File(dirs.configDir, "opencode"), "config/opencode") as List<Pair<String, File>>
    val authFile = File(dirs.dataDir, "opencode/auth.json").takeIf(File::isFile)

    // Shared preferences are stored as {"t": type, "v": value} per key.
    val context = handler.context
    // A missing shared_prefs directory gives an empty list; names lose the .xml suffix and
    // excluded names are dropped.
    val preferenceNames =
      File(context.dataDir, "shared_prefs").listFiles()
        .orEmpty()
        .filter { it.isFile && it.name.endsWith(".xml") }
        .map { it.name.removeSuffix(".xml") }
        .filter { !OpenCodeSetup.EXCLUDED_PREFERENCES.contains(it) }
    // Stays null only when no names remain; empty preference files and null values are skipped, so
    // the object can still be empty. Example: an Int 3 under key k becomes {"t":"int","v":3}; a
    // set keeps only its String members.
    val settingsPayload =
      if (preferenceNames.isEmpty()) {
        null
      } else {
        buildJsonObject {
          for (name in preferenceNames) {
            val values = context.getSharedPreferences(name, Context.MODE_PRIVATE).all
            if (values.isEmpty()) continue
            val entries = LinkedHashMap<String, JsonElement>()
            for ((key, value) in values) {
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

    // Each file, the credentials file, the settings and the chat export count as one each; for
    // example, 2 workspace files, 1 memory file, credentials, settings and chats give 6.
    val total =
      includedWorkspaceEntries.size + includedMemoryEntries.size + includedArtifactEntries.size +
        includedConfigEntries.size + (if (authFile != null) 1 else 0) +
        (if (settingsPayload != null) 1 else 0) + (if (chatExport != null) 1 else 0)

    val archive = ByteArrayOutputStream()
    val onProgress = thirdArg as (Int, Int) -> Unit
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
      // Entries created here get time 0 instead of the current time, and the manifest is written
      // first.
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
      // Progress is reported after each file, so done counts up from 1 toward total.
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
      // The chat export has no step of its own, so done can stay below total; this final call
      // always reports completion.
      onProgress(total, total)
    }
    // The settings count is 1 whenever a payload exists, even an empty one, and issues holds both
    // caught failures and the export's own issues.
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
}
