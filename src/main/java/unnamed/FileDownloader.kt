/*
 * Downloads url into target and accepts the result only if its SHA-256 hex digest equals checksum;
 * an existing target that already matches is reused as is. Bytes land first in a .part file beside
 * target, which lets a later call resume with an HTTP Range request. Each of at most two attempts
 * hashes what the part file already holds, requests the rest, appends only on a 206 and otherwise
 * restarts from zero. A 416 on a resumed request drops the part file and moves on to the next
 * attempt, other HTTP failures throw IOException, and a digest mismatch throws
 * ChecksumMismatchException.
 */
package unnamed

import dev.opencode.android.runtime.ChecksumMismatchException
import dev.opencode.android.runtime.OkHttpRuntimeDownloader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import okhttp3.Request

class FileDownloader(private val target: File, private val checksum: String, private val progressListener: suspend (Long, Long?) -> Unit, private val url: String, private val client: OkHttpRuntimeDownloader) {
    suspend fun download(): File? {
        target.parentFile?.mkdirs()
        // An existing file that already matches the checksum is reused
        if (target.isFile) {
            val existing = target.inputStream().buffered().use { sha256Hex(it) }
            if (existing == checksum) {
                progressListener(target.length(), target.length())
                return target
            }
        }
        target.delete()
        val part = File("${target.path}.part")
        repeat(2) {
            // A leftover part file's length is the resume offset; an empty one is deleted and the
            // attempt starts from zero.
            var downloaded = if (part.isFile) part.length() else 0L
            if (downloaded == 0L) {
                part.delete()
            }
            val digest = MessageDigest.getInstance("SHA-256")
            // Hash the bytes already on disk so a resumed download is verified in full
            if (downloaded > 0) {
                part.inputStream().buffered().use { input ->
                    val buffer = ByteArray(1024 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        digest.update(buffer, 0, read)
                    }
                }
            }
            val request = Request.Builder().run {
                url(url)
                header("User-Agent", "opencode-android/0.1")
                // E.g. 400 bytes on disk sends Range: bytes=400-.
                if (downloaded > 0) header("Range", "bytes=$downloaded-")
                build()
            }
            val response = client.httpClient.newCall(request).execute()
            response.use { response ->
                // The partial file was rejected; retry with a full download
                if (response.code == 416 && downloaded > 0) {
                    part.delete()
                    return@repeat
                }
                if (!response.isSuccessful) throw IOException("Download failed: HTTP ${response.code}")
                // Append only when the server honoured the range request
                val resume = response.code == 206 && downloaded > 0
                if (!resume) {
                    part.delete()
                    // A 200 resends the whole file, so the pre-hashed bytes are dropped from both
                    // the file and the digest.
                    digest.reset()
                    downloaded = 0
                }
                val body = response.body
                // E.g. Content-Length 600 after 400 resumed bytes gives a total of 1000; an
                // unknown length (-1) or 0 gives null.
                val total = body.contentLength().takeIf { it > 0 }?.plus(downloaded)
                var sent = downloaded
                FileOutputStream(part, resume).buffered().use { out ->
                    val input = body.byteStream()
                    input.use { input ->
                        val buffer = ByteArray(256 * 1024)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            out.write(buffer, 0, read)
                            digest.update(buffer, 0, read)
                            sent += read.toLong()
                            progressListener(sent, total)
                        }
                    }
                }
                // The digest is lowercase hex, so checksum must be lowercase to match.
                val actual = digest.digest().joinToString("") { "%02x".format(it) }
                if (actual != checksum) {
                    // Deleting the bad part file keeps the next call from resuming onto corrupt
                    // bytes.
                    part.delete()
                    throw ChecksumMismatchException("Runtime checksum mismatch: expected $checksum, got $actual")
                }
                // renameTo returns false when it cannot move the file, for example across
                // filesystems, so the bytes are copied instead.
                if (!part.renameTo(target)) {
                    part.copyTo(target, overwrite = true)
                    part.delete()
                }
                return target
            }
        }
        error("Server rejected both a full and a resumed download")
    }

}
