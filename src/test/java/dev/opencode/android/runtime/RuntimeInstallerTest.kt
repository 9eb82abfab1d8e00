/*
 * Drives RuntimeInstaller end to end without the network. The package and the rootfs are gzip tar
 * archives built in memory, a RuntimeDownloader copies the package from a temporary file, and a
 * RootfsSource unpacks the rootfs bytes. The release carries SHA-256 digests and sizes of these
 * same bytes, and only the package checksum differs between the two tests. One test expects a
 * wrong checksum to throw and to leave no active runtime and no download; the other expects the
 * binary and rootfs files in place and DONE as the last stage.
 */
package dev.opencode.android.runtime

import android.app.Application
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.apache.commons.compress.archivers.tar.TarArchiveEntry
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.AppDirectories
import unnamed.DispatcherSet

/** The installer verifies the downloaded runtime package, unpacks the rootfs and activates the runtime. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RuntimeInstallerTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own temporary root.
     */
    private val root = Files.createTempDirectory("runtime").toFile()
    private val binary = "#!/bin/sh\necho opencode\n".toByteArray()
    private val packageTgz = tgz(mapOf("package/bin/opencode" to binary))
    private val rootfsTgz = tgz(
        listOf("bin/sh", "usr/bin/git", "usr/bin/rg", "usr/bin/curl", "usr/lib/libstdc++.so.6", "lib/ld-musl-x86_64.so.1", "etc/ssl/certs/ca-certificates.crt")
            .associateWith { "$it\n".toByteArray() },
    )
    private val served = File(root, "served.tgz").apply { writeBytes(packageTgz) }

    private fun tgz(files: Map<String, ByteArray>): ByteArray {
        val bytes = ByteArrayOutputStream()
        TarArchiveOutputStream(GzipCompressorOutputStream(bytes)).use { tar ->
            for ((name, content) in files) {
                // The size must be set before the header is written; the mode is octal 100755, a
                // regular file that all users may execute.
                tar.putArchiveEntry(TarArchiveEntry(name).apply { size = content.size.toLong(); mode = "100755".toInt(8) })
                tar.write(content)
                tar.closeArchiveEntry()
            }
        }
        // Read only after use has closed the streams, which writes the tar end blocks and the gzip
        // trailer.
        return bytes.toByteArray()
    }

    private fun sha(bytes: ByteArray) = Hashing.sha256(bytes.inputStream())

    private fun installer(archiveSha256: String): RuntimeInstaller {
        // The binary and rootfs digests and sizes come from the same in-memory bytes that are
        // served and unpacked below, so they agree with what the installer gets.
        val release = DispatcherSet("x86_64", listOf("http://127.0.0.1/opencode.tgz"), archiveSha256, packageTgz.size.toLong(), sha(binary), binary.size.toLong(), "rootfs-x86_64.tgz", sha(rootfsTgz), rootfsTgz.size.toLong(), "lib/ld-musl-x86_64.so.1")
        // The package comes from a local copy instead of the network; the installer checks it itself.
        val downloader = RuntimeDownloader { _, _, destination, onProgress ->
            served.copyTo(destination, overwrite = true).also { onProgress(it.length(), it.length()) }
        }
        val rootfs = RootfsSource { destination, onProgress -> TarExtractor(onProgress).extract(rootfsTgz.inputStream(), destination) }
        return RuntimeInstaller(AppDirectories(root, release), release, downloader, rootfs, RuntimeLog())
    }

    @Test
    fun archiveWithOtherChecksumIsRejected() {
        val installer = installer("0".repeat(64))
        try {
            runBlocking { installer.installRuntime { } }
            fail("installed an archive whose checksum differs")
        } catch (expected: ChecksumMismatchException) {
        }
        assertNull(installer.currentRuntime())
        // list returns null when the directory is missing, so the directory must still exist, and
        // it must be empty: the rejected package was not left behind.
        assertTrue(File(root, "runtime/downloads").list()!!.isEmpty())
    }

    @Test
    fun matchingArchiveIsInstalledAndActivated() {
        val installer = installer(sha(packageTgz))
        val stages = mutableListOf<InstallStage>()
        runBlocking { installer.installRuntime { stages += it.stage } }

        val runtime = installer.currentRuntime()!!
        assertEquals("2.2.5", runtime.version)
        assertEquals(binary.toList(), runtime.opencode.readBytes().toList())
        assertTrue(File(runtime.rootfs, "usr/bin/git").isFile)
        assertEquals(InstallStage.DONE, stages.last())
    }
}
