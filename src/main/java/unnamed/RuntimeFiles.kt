// File presence checks (not following links) and the SHA-256 hex digest used by the runtime installer and downloader.
package unnamed

import dev.opencode.android.runtime.Hashing
import dev.opencode.android.runtime.existsNoFollow
import dev.opencode.android.runtime.isFileNoFollow
import java.io.File
import java.io.InputStream

fun sha256Hex(input: InputStream): String = Hashing.sha256(input)

fun pathExists(file: File): Boolean = file.existsNoFollow()

fun regularFileExists(file: File): Boolean = file.isFileNoFollow()
