package unnamed

import android.content.Context
import androidx.compose.ui.platform.SoftwareKeyboardController

// What MultiTaskCoroutine's app kinds read, written from those bodies (no other first-commit class holds them).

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
