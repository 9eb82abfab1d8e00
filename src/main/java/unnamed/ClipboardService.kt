package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Copies chat text to the Android clipboard. */
class ClipboardService(private val context: Context) {
    fun copy(label: String, text: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    }
}
