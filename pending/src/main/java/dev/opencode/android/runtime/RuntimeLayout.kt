package dev.opencode.android.runtime

import java.io.File

/**
 * Filesystem layout for the runtime and user state, all rooted under the app `filesDir`.
 *
 * Versioned runtime under `runtime/<version>/`, user state under `data/`, `config/`,
 * `workspace/` and `logs/`, and a host-generated `data/resolv.conf` bound into the guest.
 */
class RuntimeLayout(val filesDir: File, val spec: RuntimeSpec) {

    val runtimeRoot: File = File(filesDir, "runtime")
    /**
     * Each version has its own dir, so versions never share rootfs or binary paths.
     */
    val versionDir: File = File(runtimeRoot, spec.version)
    val rootfsDir: File = File(versionDir, "rootfs")
    val opencodeBin: File = File(versionDir, "opencode")
    val manifestFile: File = File(versionDir, "installed.json")
    val currentFile: File = File(runtimeRoot, "current")
    /**
     * Staging is per version, e.g. runtime/.staging-2.1.4.
     */
    val stagingDir: File = File(runtimeRoot, ".staging-${spec.version}")
    val downloadsDir: File = File(runtimeRoot, "downloads")
    /**
     * Example: runtime/downloads/opencode-2.1.4-arm64-v8a-musl.tgz.
     */
    val downloadTarball: File = File(
        downloadsDir,
        "opencode-${spec.version}-${spec.abi}-musl.tgz",
    )
    val prootTmpDir: File = File(runtimeRoot, "proot/tmp")
    /** Holds the `libtalloc.so.2` symlink to the jniLibs talloc asset. */
    val prootLibsDir: File = File(runtimeRoot, "proot-libs")

    val dataDir: File = File(filesDir, "data")
    val configDir: File = File(filesDir, "config")
    val workspaceDir: File = File(filesDir, "workspace")
    val logsDir: File = File(filesDir, "logs")
    /**
     * cache, state and tmp sit under data/, as do resolv.conf and the secret file.
     */
    val cacheDir: File = File(dataDir, "cache")
    val stateDir: File = File(dataDir, "state")
    val tmpDir: File = File(dataDir, "tmp")
    val resolvConf: File = File(dataDir, "resolv.conf")
    val secretFile: File = File(dataDir, "opencode-secret")

    /** Creates the user state dirs (data/, config/, workspace/, logs/ and data subdirs). Idempotent. */
    fun ensureUserDirs() {
        listOf(dataDir, configDir, workspaceDir, logsDir, cacheDir, stateDir, tmpDir).forEach { dir ->
            check(dir.mkdirs() || dir.isDirectory) { "Cannot create ${dir.absolutePath}" }
        }
    }

    /** Creates runtime working dirs (runtime root, downloads, proot tmp, proot libs). Idempotent. */
    fun ensureRuntimeDirs() {
        listOf(runtimeRoot, downloadsDir, prootTmpDir, prootLibsDir).forEach { dir ->
            check(dir.mkdirs() || dir.isDirectory) { "Cannot create ${dir.absolutePath}" }
        }
    }

    /**
     * Same paths as the properties above when version equals spec.version.
     */
    fun versionDir(version: String): File = File(runtimeRoot, version)
    fun rootfsDir(version: String): File = File(versionDir(version), "rootfs")
    fun opencodeBin(version: String): File = File(versionDir(version), "opencode")
}
