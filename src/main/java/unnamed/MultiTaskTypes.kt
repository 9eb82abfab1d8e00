package unnamed

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.nio.file.LinkOption

// What the app kinds of MultiTaskCoroutine, ActionContinuation and SyncCoroutine read, written from those bodies (no other
// first-commit class holds them).

/** Kind 3 copies an attachment into the workspace's imports folder: the context and the app's folders. */
class ImportContext(@JvmField val context: Context, @JvmField val paths: AppDirectories)

/** An attachment copied into workspace/imports: its file name and its workspace URL. */
class ImportedFile(@JvmField val name: String, @JvmField val url: String)

/** Kind 4 deletes a document through this context's content resolver. */
class DocumentContext(@JvmField val context: Context)

/** Kind 16: the question a chat asks back, if any. */
class ChatSession(@JvmField val question: String?)

/** Kind 16: the keyboard that is hidden before the question is answered. */
class ChatClient(@JvmField val inputController: SoftwareKeyboardController)

/** Kind 17: the id picked in settings, if any. */
class SettingsState(@JvmField val selectedId: String?)

/** ActionContinuation kinds 0 and 1: the two states an id goes to; current() is the id they hold. */
class StateHolder(@JvmField val first: MutableState<String?>, @JvmField val second: MutableState<String?>) {
    fun current(): String? = first.value
}

/** What a chat tool's action answered (ActionContinuation kind 11): a message, or one of the result codes. */
class ActionStatus(@JvmField val message: String?, @JvmField val resultCode: ResultCode?)

/** The chat tools' results that have a fixed text, in the order kind 11 switches on. */
enum class ResultCode { COMPACT_STARTED, NOTHING_TO_UNDO, UNDONE }

/** Kind 11 refreshes the chat through this after the toast. */
class ActionHost(@JvmField val refresher: Refresher)

/** Reloads what a chat shows. */
fun interface Refresher {
    fun refresh()
}

/** Kind 2 checks and unpacks the rootfs asset: the context whose assets hold it, its name and its SHA-256 (hex). */
class NetworkSource(@JvmField val context: Context, @JvmField val assetName: String, @JvmField val sha256: String)

/** Kind 2 hands each extracted entry's detail here. */
fun interface KeyRemover {
    fun onDetail(detail: String)
}

/** The extractor's log line for each entry, handed on to the listener. */
class ExtractCallback(private val source: NetworkSource, private val listener: KeyRemover, private val kind: Byte) : (String) -> Unit {
    override fun invoke(detail: String) = listener.onDetail(detail)
}

/** The asset's digest is not the expected one. */
class RootfsMismatchException(message: String) : IOException(message)

/** The unpacked tree lacks a shell, git or the CA bundle. */
class RootfsBuildException(message: String) : IllegalStateException(message)

/** File tests that do not follow a last symbolic link. */
object FileChecks {
    /** The shell may be a link into the tree (as runtime/AssetRootfsSource checks it), so the entry itself counts. */
    @JvmStatic
    fun isExecutable(file: File): Boolean = Files.exists(file.toPath(), LinkOption.NOFOLLOW_LINKS)

    @JvmStatic
    fun exists(file: File): Boolean = Files.isRegularFile(file.toPath(), LinkOption.NOFOLLOW_LINKS)
}

/** One byte as two lowercase hex digits. */
class ByteFormatter(private val kind: Byte) : (Byte) -> CharSequence {
    override fun invoke(value: Byte): CharSequence = "%02x".format(value)
}

/** SyncCoroutine label 3: the picker result it reads (the picker's name and the source's key, and what was picked). */
class SelectionState(@JvmField val name: String?, @JvmField val key: String?, @JvmField val payload: Payload?)

/** What a picker gave back. */
interface Payload

/** Picked URLs: the primary one, if any, and the others. */
class UrlPayload(@JvmField val primaryUrl: String?, @JvmField val extraUrls: List<String>) : Payload

/** Which sources' results label 3 forwards. */
fun interface SourceFilter {
    fun accepts(key: String?): Boolean
}

/** Receives one forwarded value (a URL text, or a parsed Uri). */
fun interface Callback {
    fun invoke(value: Any?)
}
