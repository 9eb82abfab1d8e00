/*
 * Installs and activates a pinned opencode runtime made of a rootfs, unpacked by the RootfsSource,
 * and an opencode binary taken from a downloaded tar archive. installRuntime tries two fast paths
 * first, then builds the runtime in a staging directory, checks sizes and SHA-256 hashes against
 * the DispatcherSet values, writes installed.json and hands the directory to activate. A small
 * text file at currentLink names the active version; currentRuntime resolves it, and isUsable
 * decides whether a directory counts as installed. Any failure after staging is created deletes
 * staging, logs the error and rethrows it.
 */
package dev.opencode.android.runtime

import java.io.File
import java.io.IOException
import java.net.URI
import java.nio.file.Files
import java.nio.file.LinkOption
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import unnamed.AppDirectories
import dev.opencode.android.runtime.InstallStage as JobState
import unnamed.DispatcherSet
import unnamed.ProgressReporter
import unnamed.RuntimeInfo
import dev.opencode.android.runtime.RuntimeNotInstalledException as RuntimeInstallException
import unnamed.RuntimeLock
import dev.opencode.android.runtime.ChecksumMismatchException as RuntimeVerificationException
import unnamed.pathExists
import unnamed.regularFileExists
import unnamed.sha256Hex

class RuntimeInstaller(
    private val paths: AppDirectories,
    private val release: DispatcherSet,
    private val downloader: RuntimeDownloader,
    private val extractor: RootfsSource,
    private val logger: RuntimeLog,
) {
    /**
     * Manifest timestamps are whole seconds since the epoch, so 1234567 ms becomes 1234.
     */
    private val clock: () -> Long = { System.currentTimeMillis() / 1000 }
    private val lock = RuntimeLock()
    /**
     * Extra keys in installed.json are ignored, so such a manifest still decodes; a strict parser
     * would make isUsable reject the directory and force a reinstall.
     */
    private val json = Json { ignoreUnknownKeys = true }
    suspend fun installRuntime(reporter: ProgressReporter) {
        val archive = paths.archiveFile
        val target = paths.versionDir
        paths.prepareMemoryDirs()
        paths.createDirectories()
        reporter.report(InstallProgress(JobState.PREPARING, detail = "Checking installed runtime"))
        // currentRuntime only returns non-null for a directory that passes isUsable, so a matching
        // version means there is nothing left to do.
        currentRuntime()?.let {
            if (it.version == "2.2.5") {
                logger.add("runtime ${it.version} is already installed")
                reporter.report(InstallProgress(JobState.DONE, 1f))
                return
            }
        }
        // The version directory is complete but the pointer does not name it, for example after an
        // interruption before the pointer was written; activate with source equal to target only
        // rewrites the pointer and prunes.
        if (target.isUsable()) {
            logger.add("runtime 2.2.5 is unpacked; activating it")
            activate(target)
            reporter.report(InstallProgress(JobState.DONE, 1f))
            return
        }
        // Staging left by an interrupted run, and a version directory that failed isUsable, are
        // removed before building again.
        clearStaging()
        if (target.exists()) {
            logger.add("removing incomplete runtime ${target.name}")
            target.deleteRecursively()
        }
        val staging = paths.stagingDir
        staging.deleteRecursively()
        if (!staging.mkdirs()) error("Cannot create ${staging.absolutePath}")
        try {
            reporter.report(
                InstallProgress(
                    JobState.DOWNLOADING,
                    0f,
                    "Downloading opencode 2.2.5 (~106 MB)"
                )
            )
            // Each fraction is bytes done divided by release.archiveSize, so 53 units of 106
            // reports 0.5.
            downloadRuntime { fraction ->
                reporter.report(InstallProgress(JobState.DOWNLOADING, fraction, "Downloading opencode 2.2.5 (~106 MB)"))
            }
            if (!archive.isFile) throw IOException("Runtime download did not produce a file")
            // A mismatch deletes the archive, so the next attempt cannot reuse the rejected file.
            val archiveSha = archive.inputStream().buffered().use { sha256Hex(it) }
            if (archiveSha != release.archiveSha256) {
                archive.delete()
                throw RuntimeVerificationException("Downloaded runtime failed verification")
            }
            reporter.report(InstallProgress(JobState.UNPACKING_ROOTFS, detail = "Unpacking Alpine rootfs"))
            val rootfs = File(staging, "rootfs")
            withContext(Dispatchers.IO) { extractor.unpack(rootfs) { logger.add(it) } }
            // Guest directories and placeholder files are added before the required-path check
            // runs.
            createLayout(rootfs)
            verifyRootfs(rootfs)
            logger.add("rootfs ready for ${release.arch}")
            reporter.report(InstallProgress(JobState.EXTRACTING_RUNTIME, detail = "Extracting opencode"))
            val extracted = File(staging, ".opencode-extract")
            extracted.deleteRecursively()
            // The archive is read again, now as a tar stream; only package/bin/opencode is taken
            // from the result.
            archive.inputStream().buffered().use { input -> TarExtractor(logger::add).extract(input, extracted) }
            val archivedBinary = File(extracted, "package/bin/opencode")
            // NOFOLLOW_LINKS makes a symlink at this path fail the check, so the binary must be a
            // real file in the extracted tree.
            if (!Files.isRegularFile(archivedBinary.toPath(), LinkOption.NOFOLLOW_LINKS)) throw RuntimeInstallException("opencode binary missing from archive")
            val binary = File(staging, "opencode")
            // When renameTo fails, for example across filesystems, the file is copied instead.
            if (!archivedBinary.renameTo(binary)) archivedBinary.copyTo(binary, overwrite = true)
            // The second argument limits the execute bit to the owner.
            binary.setExecutable(true, true)
            verifyBinary(binary)
            // The manifest is written only after the rootfs and binary checks pass, so isUsable
            // can never accept a half-built directory.
            writeManifest(staging)
            extracted.deleteRecursively()
            reporter.report(InstallProgress(JobState.ACTIVATING, detail = "Activating runtime"))
            activate(staging)
            // The archive is deleted only after activation has succeeded.
            archive.delete()
            // The pointer is read back from disk to confirm that activation took effect.
            val activated = currentRuntime() ?: throw RuntimeInstallException("Runtime activation did not produce a current runtime")
            logger.add("runtime ${activated.version} ready at ${activated.rootfs.parentFile?.absolutePath}")
            reporter.report(InstallProgress(JobState.DONE, 1f))
        } catch (error: Throwable) {
            staging.deleteRecursively()
            logger.add("runtime installation failed", error)
            throw error
        }
    }
    /**
     * Any read failure or blank pointer gives null; the trimmed text is the folder name, so
     * "2.2.5\n" resolves to runtimeDir/2.2.5.
     */
    fun currentRuntime(): RuntimeInfo? {
        val root = paths.runtimeDir
        val active = runCatching { paths.currentLink.readText().trim().takeIf(String::isNotEmpty) }.getOrNull()
            ?: return null
        val folder = File(root, active)
        if (!folder.isUsable()) return null
        return RuntimeInfo(rootfs = File(folder, "rootfs"), opencode = File(folder, "opencode"), version = active)
    }
    // Tries each source in turn; the last failure is rethrown when none succeeds.
    private suspend fun downloadRuntime(onProgress: suspend (Float) -> Unit) {
        var last: Throwable? = null
        for (source in release.downloadUrls) {
            try {
                withContext(Dispatchers.IO) {
                    downloader.download(
                        url = source,
                        expectedSha256 = release.archiveSha256,
                        onProgress = { done, _ -> onProgress(done.toFloat() / release.archiveSize) },
                        destination = paths.archiveFile,
                    )
                }
                logger.add("downloaded opencode 2.2.5 from ${URI(source).host}")
                return
            } catch (error: CancellationException) {
                throw error
            } catch (error: Throwable) {
                last = error
                logger.add("download from ${URI(source).host} failed: ${error.message ?: error::class.java.simpleName}")
            }
        }
        // With no URLs, last stays null and the generic IOException is thrown.
        throw last ?: IOException("No download source for opencode 2.2.5")
    }
    /**
     * Only directories directly under runtimeDir whose names start with ".staging-" are deleted; a
     * missing runtimeDir makes listFiles return null and nothing happens.
     */
    fun clearStaging() {
        paths.runtimeDir.listFiles()
            ?.filter { it.isDirectory && it.name.startsWith(".staging-") }
            ?.forEach { it.deleteRecursively() }
    }
    /**
     * The pointer is written to current.tmp and renamed over currentLink, so readers see either
     * the old or the new name; if the rename fails, the pointer is written in place.
     */
    fun activate(source: File) {
        val current = paths.currentLink
        val root = paths.runtimeDir
        paths.createDirectories()
        val target = paths.versionDir
        if (source != target) {
            // renameTo does not replace an existing non-empty directory, so the old target is
            // removed first.
            if (target.exists()) target.deleteRecursively()
            if (!source.renameTo(target)) throw IOException("Cannot activate ${source.absolutePath} as ${target.absolutePath}")
        }
        val temporary = File(root, "current.tmp").apply { writeText("2.2.5\n") }
        if (!temporary.renameTo(current)) {
            current.writeText("2.2.5\n")
            temporary.delete()
        }
        if (!target.isUsable()) throw RuntimeInstallException("Activated runtime is not usable")
        // Every other directory is pruned, for example an older "2.2.4" folder; the version
        // folder, downloads, proot, proot-libs and staging names are kept.
        root.listFiles().orEmpty().forEach { entry ->
            if (entry.isDirectory && entry.name != "2.2.5" && entry.name != "downloads" && entry.name != "proot" && entry.name != "proot-libs" && !entry.name.startsWith(".staging-")) {
                logger.add("removing old runtime ${entry.name}")
                entry.deleteRecursively()
            }
        }
        clearStaging()
    }
    /**
     * The binary's hash is not recomputed here; only its size is compared, so the check stays
     * cheap while the manifest hashes tie the directory to this release.
     */
    private fun File.isUsable(): Boolean {
        if (!isDirectory) return false
        val manifest = runCatching {
            json.decodeFromString(InstalledManifest.serializer(), File(this, "installed.json").readText())
        }.getOrNull()
        return manifest != null &&
            manifest.version == "2.2.5" &&
            manifest.opencodeSha256 == release.opencodeSha256 &&
            manifest.rootfsSha256 == release.rootfsSha256 &&
            pathExists(File(this, "rootfs/bin/sh")) &&
            regularFileExists(File(this, "rootfs/usr/bin/git")) &&
            pathExists(File(this, "rootfs/${release.requiredRootfsPath}")) &&
            regularFileExists(File(this, "rootfs/etc/ssl/certs/ca-certificates.crt")) &&
            File(this, "opencode").let { it.isFile && it.length() == release.opencodeSize }
    }
    private fun verifyRootfs(root: File) {
        val required = listOf(
            "bin/sh",
            "usr/bin/git",
            "usr/bin/rg",
            "usr/bin/curl",
            "usr/lib/libstdc++.so.6",
            release.requiredRootfsPath,
            "etc/ssl/certs/ca-certificates.crt",
        )
        // Every absent path is collected, so the message lists them all, for example "Rootfs is
        // missing: usr/bin/rg, usr/bin/curl".
        val missing = required.filterNot { pathExists(File(root, it)) }
        if (missing.isNotEmpty()) throw RuntimeInstallException("Rootfs is missing: ${missing.joinToString()}")
    }
    private fun verifyBinary(file: File) {
        // The size is compared before the slower hash pass.
        if (file.length() != release.opencodeSize) {
            throw RuntimeVerificationException("opencode size mismatch: expected ${release.opencodeSize}, got ${file.length()}")
        }
        val actual = file.inputStream().buffered().use { sha256Hex(it) }
        if (actual != release.opencodeSha256) {
            throw RuntimeVerificationException("opencode checksum mismatch: expected ${release.opencodeSha256}, got $actual")
        }
    }
    private fun writeManifest(root: File) {
        val manifest = InstalledManifest(
            release.opencodeSha256,
            release.rootfsSha256,
            clock(),
        )
        File(root, "installed.json").writeText(json.encodeToString(InstalledManifest.serializer(), manifest))
    }
    companion object {
        /**
         * mkdirs leaves existing directories alone and createNewFile does not touch existing
         * files, but resolv.conf is overwritten on every call.
         */
        fun createLayout(guestRoot: File) {
            listOf(
                "workspace",
                "opencode-data",
                "opencode-config",
                "opencode-cache",
                "opencode-state",
                "logs",
                "run",
                "opt/opencode",
                "proc",
                "dev",
                "sys",
                "tmp",
                "root",
            ).forEach { File(guestRoot, it).mkdirs() }
            File(guestRoot, "opt/opencode/opencode").createNewFile()
            File(guestRoot, "run/opencode-secret").createNewFile()
            File(guestRoot, "etc/resolv.conf").writeText("nameserver 1.1.1.1\n")
        }
    }
}
