package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.util.UUID

/**
 * The files attached to chat prompts: a picked file is copied into the workspace's .attachments folder, where the
 * agent reads it (/workspace/.attachments/<id>-<name>); a removed attachment's copy is deleted.
 */
class ChatLogger(private val context: Context, workspaceDir: File) {
    private val dir = File(workspaceDir, ".attachments")

    /** Copies the content behind uri; null when it cannot be read. */
    fun readAttachment(uri: Uri): Attachment? = runCatching {
        val resolver = context.contentResolver
        val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment?.substringAfterLast('/') ?: "file"
        val id = UUID.randomUUID().toString()
        dir.mkdirs()
        val file = File(dir, "$id-${name.replace('/', '_')}")
        resolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        Attachment(id, uri.toString(), name, resolver.getType(uri) ?: "application/octet-stream", "file:///workspace/.attachments/${file.name}")
    }.getOrNull()

    /** Deletes the copy of the attachment with this id. */
    fun delete(id: String) {
        dir.listFiles()?.filter { it.name.startsWith("$id-") }?.forEach { it.delete() }
    }
}
