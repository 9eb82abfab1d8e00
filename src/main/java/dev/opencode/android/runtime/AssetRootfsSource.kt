/*
 * Installs a rootfs from a packaged asset in three passes on the IO dispatcher. The first reads
 * the asset only to hash it and compare with expectedSha256. The second reads it again through
 * TarExtractor into a cleared destination, sending each detail to both the log and onProgress. The
 * third checks that the tree holds a shell, git and the CA bundle.
 */
package dev.opencode.android.runtime

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Rootfs from an APK asset (e.g. `rootfs.tar.zst`). The asset is verified against [expectedSha256] before it is
 * extracted into the destination.
 */
internal class AssetRootfsSource(
    private val context: Context,
    private val assetName: String,
    private val expectedSha256: String,
    private val log: RuntimeLog,
) : RootfsSource {

    override suspend fun unpack(destination: File, onProgress: (detail: String) -> Unit) =
        withContext(Dispatchers.IO) {
            // The asset is opened twice, so a digest mismatch throws before destination is
            // touched.
            val digest = context.assets.open(assetName).use { Hashing.sha256(it) }
            if (digest != expectedSha256) {
                throw ChecksumMismatchException("Rootfs asset mismatch: expected $expectedSha256, got $digest")
            }
            // Clearing first keeps files left by an earlier tree from passing the usability check.
            destination.deleteTree()
            destination.mkdirs()
            context.assets.open(assetName).use { input ->
                val extractor = TarExtractor { detail ->
                    log.add(detail)
                    onProgress(detail)
                }
                extractor.extract(input, destination)
            }
            if (!destinationUsable(destination)) {
                // A failed check removes the partial tree, so no half-extracted rootfs stays
                // behind.
                destination.deleteTree()
                throw RuntimeNotInstalledException("Rootfs asset did not produce a usable tree")
            }
        }

    // The extracted tree needs a shell, git and the CA certificate bundle.
    private fun destinationUsable(root: File): Boolean =
        File(root, "bin/sh").existsNoFollow() &&
            File(root, "usr/bin/git").isFileNoFollow() &&
            File(root, "etc/ssl/certs/ca-certificates.crt").isFileNoFollow()
}
