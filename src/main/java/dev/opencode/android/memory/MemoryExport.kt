/*
 * Writes the text from onExport to the Uri as UTF-8 bytes on the IO dispatcher.
 */
package dev.opencode.android.memory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun exportMemory(context: android.content.Context, uri: android.net.Uri, onExport: () -> String) {
    withContext(Dispatchers.IO) {
        // A null stream skips writing, and onExport is never called.
        context.contentResolver.openOutputStream(uri)?.use { stream ->
            val bytes = onExport().toByteArray(Charsets.UTF_8)
            stream.write(bytes)
        }
    }
}
