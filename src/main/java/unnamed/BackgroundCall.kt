package unnamed

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

/** Writes text into the document the user picked (the chat tools' save, ContinuationTask kind 12): true once it is written. */
class BackgroundCall(
    private val context: Context,
    private val uri: Uri,
    private val text: String,
    completion: Any?,
    kind: Byte,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        try {
            context.contentResolver.openOutputStream(uri, "wt")!!.use { it.write(text.toByteArray()) }
            true
        } catch (e: Exception) {
            false
        }
}
