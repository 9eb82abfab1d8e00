/*
 * Streams a gzip-compressed tar into a destination directory, resolving every entry name through
 * resolveEntry so nothing lands outside it. Directories, symlinks, hard links and regular files
 * each take their own branch, and regular file bytes are copied straight from the tar stream,
 * which yields only the current entry's data. From each entry's mode, only the execute bits are
 * applied, via setExecutable; other permission bits are ignored.
 */
package dev.opencode.android.runtime

import android.system.Os
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Paths
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream

/**
 * tar.gz extractor built on Apache Commons Compress. Preserves execute
 * permissions of the archived entries.
 */
class TarExtractor(private val log: (String) -> Unit = {}) {

    fun extract(gzip: InputStream, destination: File) {
        // mkdirs returns false when the directory already exists, so the isDirectory check accepts
        // that case.
        require(destination.mkdirs() || destination.isDirectory) {
            "Cannot create ${destination.absolutePath}"
        }
        GzipCompressorInputStream(gzip).use { gzipIn ->
            TarArchiveInputStream(gzipIn).use { tar ->
                var entryCount = 0
                while (true) {
                    val entry = tar.nextEntry ?: break
                    // resolveEntry throws on a blank or escaping name, which aborts the whole
                    // extraction midway.
                    val target = resolveEntry(destination, entry.name)
                    when {
                        entry.isDirectory -> {
                            target.mkdirs()
                            applyMode(target, entry.mode)
                        }
                        entry.isSymbolicLink -> {
                            val linkName = requireNotNull(entry.linkName) { "Symlink without target: ${entry.name}" }
                            createSymlink(target, linkName)
                        }
                        entry.isLink -> {
                            val targetName = requireNotNull(entry.linkName) { "Hard link without target: ${entry.name}" }
                            // The link target is resolved against the destination root, so it must
                            // already have been extracted earlier in the archive for either the
                            // link or the copy fallback to work.
                            createHardLink(destination, target, targetName)
                        }
                        else -> {
                            extractRegularFile(tar, target, entry.mode)
                        }
                    }
                    entryCount++
                    if (entryCount % 200 == 0) {
                        log("extracted $entryCount entries…")
                    }
                }
                log("extracted $entryCount tar entries")
            }
        }
    }

    private fun extractRegularFile(tar: TarArchiveInputStream, out: File, mode: Int) {
        out.parentFile?.mkdirs()
        BufferedOutputStream(FileOutputStream(out), 8 * 1024).use { sink ->
            tar.copyTo(sink, BUFFER_SIZE)
        }
        applyMode(out, mode)
    }

    private fun createSymlink(out: File, target: String) {
        out.parentFile?.mkdirs()
        // isSymbolicLink catches a dangling link, for which exists() is false because it follows
        // the link.
        if (out.exists() || Files.isSymbolicLink(out.toPath())) {
            check(out.delete()) { "Cannot replace ${out.absolutePath}" }
        }
        Files.createSymbolicLink(out.toPath(), Paths.get(target))
    }

    private fun createHardLink(root: File, out: File, targetName: String) {
        val target = resolveEntry(root, targetName)
        out.parentFile?.mkdirs()
        if (out.exists()) {
            out.delete()
        }
        try {
            Os.link(target.absolutePath, out.absolutePath)
        } catch (_: Exception) {
            // Some filesystems reject hard links; fall back to a copy.
            target.copyTo(out, overwrite = true)
            // The copy does not carry the mode over, so execute permission is mirrored from the
            // target for all users.
            out.setExecutable(target.canExecute(), false)
        }
    }

    private fun applyMode(file: File, mode: Int) {
        // Any execute bit (owner, group or other) makes the file executable
        // for everyone.
        val anyExec = (mode and EXECUTABLE_BITS) != 0
        if (anyExec) {
            file.setExecutable(true, false)
        }
    }

    private companion object {
        const val BUFFER_SIZE = 64 * 1024
        /**
         * Binary 001_001_001 equals octal 0111, the execute bit for owner, group and other.
         */
        const val EXECUTABLE_BITS = 0b001_001_001
    }
}
