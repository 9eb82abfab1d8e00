/*
 * Computes lowercase hex SHA-256 digests of files or streams, reading in 1 MiB chunks until the
 * stream ends.
 */
package dev.opencode.android.runtime

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.security.MessageDigest

/** SHA-256 helpers used for rootfs verification. */
internal object Hashing {
    fun sha256(file: File): String = file.inputStream().buffered().use { sha256(it) }

    fun sha256(input: InputStream): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val buffer = ByteArray(1 shl 20)
        while (true) {
            val read = input.read(buffer)
            if (read < 0) break
            digest.update(buffer, 0, read)
        }
        return digest.toHex()
    }

    /**
     * Each byte becomes two hex digits through %02x, so every SHA-256 result is 64 characters
     * long.
     */
    fun MessageDigest.toHex(): String = digest().joinToString("") { "%02x".format(it) }
}
