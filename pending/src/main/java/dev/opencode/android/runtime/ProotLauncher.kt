package dev.opencode.android.runtime

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.os.Build
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Files
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Builds and runs proot invocations for OpenCode. All commands wipe the environment with
 * `env -i` and set only the minimal whitelist, bind host-controlled dirs, and pass proot
 * loader/temp paths via its private `PROOT_LOADER`/`PROOT_TMP_DIR` env vars (so they never
 * leak into OpenCode). `/etc/resolv.conf` is bound from a file generated from the host's
 * Android DNS servers.
 */
class ProotLauncher(context: Context, private val layout: RuntimeLayout, private val log: RuntimeLog) {

    private val appContext = context.applicationContext
    private val nativeLibraryDir = File(appContext.applicationInfo.nativeLibraryDir)
    private val proot = File(nativeLibraryDir, "libproot.so")
    private val loader = File(nativeLibraryDir, "libloader.so")

    /**
     * Ensures dirs exist, links proot's talloc dependency from jniLibs, and writes
     * /etc/resolv.conf with host DNS servers.
     */
    fun prepareEnvironment() {
        // Runtime dirs come first because the talloc link below is created inside prootLibsDir.
        layout.ensureRuntimeDirs()
        layout.ensureUserDirs()

        // Expose the bundled talloc library under its soname in the proot libs dir.
        val realLib = File(nativeLibraryDir, "libtalloc.so.2.so")
        check(realLib.isFile) { "Missing ${realLib.absolutePath}" }
        val linkInLibsDir = File(layout.prootLibsDir, "libtalloc.so.2")
        // exists() follows links and reports false for a dangling one. isSymbolicLink catches that
        // case so createSymbolicLink does not hit an existing entry.
        if (Files.isSymbolicLink(linkInLibsDir.toPath()) || linkInLibsDir.exists()) {
            linkInLibsDir.delete()
        }
        // Recreated on every call so the link always targets this install's nativeLibraryDir.
        Files.createSymbolicLink(linkInLibsDir.toPath(), realLib.toPath())

        layout.secretFile.parentFile?.mkdirs()
        // Created empty so the /run/opencode-secret bind has a source even when writeSecret has
        // not run, as in runVersion.
        if (!layout.secretFile.exists()) layout.secretFile.createNewFile()

        // The guest resolves names via /etc/resolv.conf; fill it from ConnectivityManager.
        writeResolvConf()
    }

    /** Regenerates /etc/resolv.conf from host DNS servers, falling back to public resolvers. */
    fun writeResolvConf(): File {
        val servers = mutableListOf<String>()
        try {
            val connectivity = appContext.getSystemService(ConnectivityManager::class.java)
            val activeNetwork = connectivity?.activeNetwork
            val linkProperties: LinkProperties? = activeNetwork
                ?.let { connectivity?.getLinkProperties(it) }
            // isPrivateDnsActive exists only from API 28. The warning does not change the server
            // list.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
                linkProperties?.isPrivateDnsActive == true
            ) {
                log.add(
                    "warning: private DNS is active (${linkProperties.privateDnsServerName}); " +
                        "musl cannot use DoT directly",
                )
            }
            // Null or blank host addresses are dropped rather than written as empty nameserver
            // lines.
            linkProperties?.dnsServers
                ?.mapNotNull { it.hostAddress?.takeIf(String::isNotBlank) }
                ?.let(servers::addAll)
        } catch (ex: Throwable) {
            log.add("could not read Android DNS servers", ex)
        }
        // Duplicates are removed, e.g. [a, a, b] becomes [a, b]. An empty list uses the two fixed
        // resolvers.
        val finalServers = servers.distinct().ifEmpty { listOf("1.1.1.1", "8.8.8.8") }
        layout.resolvConf.parentFile?.mkdirs()
        layout.resolvConf.writeText(buildString {
            finalServers.forEach { appendLine("nameserver $it") }
            // With the fallback the file is two nameserver lines plus this options line: 2 s per
            // query, 3 attempts.
            appendLine("options timeout:2 attempts:3")
        })
        return layout.resolvConf
    }

    /** Runs `opencode --version` once and returns its trimmed output. */
    suspend fun runVersion(runtime: InstalledRuntime): String = withContext(Dispatchers.IO) {
        prepareEnvironment()
        val command = buildCommand(
            runtime = runtime,
            command = listOf("/opt/opencode/opencode", "--version"),
        )
        // stderr is merged into stdout so the single reader thread drains both. Without that, a
        // full pipe could stall the child.
        val process = ProcessBuilder(command)
            .redirectErrorStream(true) // pipe+drain: never inherit.
            .apply { environment().putAll(prootEnvironment()) }
            .start()
        val out = StringBuilder()
        // Reading happens on its own thread so the waitFor timeout still applies while output is
        // streaming.
        val reader = Thread {
            process.inputStream.bufferedReader().forEachLine { out.appendLine(it) }
        }.apply { name = "opencode-version"; isDaemon = true; start() }
        // On timeout the process is killed and given 5 s to exit before the error is raised.
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly()
            process.waitFor(5, TimeUnit.SECONDS)
            error("opencode --version timed out")
        }
        // Bounded wait, so a pipe left open cannot block this call forever. The text may then be
        // incomplete.
        reader.join(5000)
        val text = out.toString().trim()
        // exitValue is valid only because waitFor returned true. Otherwise it throws
        // IllegalThreadStateException.
        val code = process.exitValue()
        if (code != 0) error("opencode --version failed ($code):\n$text")
        text
    }

    /**
     * Starts `opencode serve` in the background. The password is written to the secret file
     * and read from the secret path inside the guest (so it never appears on the command line).
     */
    fun startServer(runtime: InstalledRuntime, port: Int, password: String): Process {
        prepareEnvironment()
        writeSecret(password)
        // The inner /bin/sh reads the password from the bound secret file.
        val inner =
            "OPENCODE_SERVER_PASSWORD=\$(cat /run/opencode-secret); " +
                "export OPENCODE_SERVER_PASSWORD; " +
                "exec /opt/opencode/opencode serve --hostname 127.0.0.1 --port $port"
        log.add("launching opencode serve on 127.0.0.1:$port")
        val command = buildCommand(
            runtime = runtime,
            command = listOf("/bin/sh", "-c", inner),
        )
        // The caller owns the Process and must drain its merged output stream.
        return ProcessBuilder(command)
            .redirectErrorStream(true)
            .apply { environment().putAll(prootEnvironment()) }
            .start()
    }

    /**
     * Assembles the full proot argv. The `env -i` block and the bindings are the only host
     * controls OpenCode sees; PROOT_* setup vars stay in the host process environment.
     */
    internal fun buildCommand(runtime: InstalledRuntime, command: List<String>): List<String> {
        // These checks fail with the missing path rather than an IOException from ProcessBuilder.
        check(proot.isFile) { "Missing ${proot.absolutePath}" }
        check(loader.isFile) { "Missing ${loader.absolutePath}" }

        // Every proot option must precede /usr/bin/env. proot treats the first non-option as the
        // guest program.
        val fullCommand = mutableListOf(
            proot.absolutePath,
            "--kill-on-exit",
            "-0",                                  // fake root (uid 0) inside the rootfs
            "-r", runtime.rootfsDir.absolutePath,
            "-w", "/workspace",
            // Bind /proc, /dev and /sys from the host.
            "-b", "/proc",
            "-b", "/dev",
            "-b", "/sys",
            "-b", "${layout.dataDir.absolutePath}:/opencode-data",
            "-b", "${layout.configDir.absolutePath}:/opencode-config",
            "-b", "${layout.cacheDir.absolutePath}:/opencode-cache",
            "-b", "${layout.stateDir.absolutePath}:/opencode-state",
            "-b", "${layout.workspaceDir.absolutePath}:/workspace",
            "-b", "${layout.logsDir.absolutePath}:/logs",
            "-b", "${layout.resolvConf.absolutePath}:/etc/resolv.conf",
            "-b", "${runtime.opencodeBin.absolutePath}:/opt/opencode/opencode",
            "-b", "${layout.secretFile.absolutePath}:/run/opencode-secret",
            // Strip the Android host environment
            "/usr/bin/env", "-i",
            "HOME=/root",
            "USER=root",
            "LOGNAME=root",
            "XDG_DATA_HOME=/opencode-data",
            "XDG_CONFIG_HOME=/opencode-config",
            "XDG_CACHE_HOME=/opencode-cache",
            "XDG_STATE_HOME=/opencode-state",
            "TMPDIR=/tmp",
            "SHELL=/bin/sh",
            "PATH=/usr/local/sbin:/usr/local/bin:/usr/sbin:/usr/bin:/sbin:/bin",
            "SSL_CERT_FILE=/etc/ssl/certs/ca-certificates.crt",
            "GIT_AUTHOR_NAME=OpenCode",
            "GIT_AUTHOR_EMAIL=opencode@localhost",
            "GIT_COMMITTER_NAME=OpenCode",
            "GIT_COMMITTER_EMAIL=opencode@localhost",
            "TERM=xterm",
            "NO_COLOR=1",
            "OPENCODE_DISABLE_AUTOUPDATE=1",
            "OPENCODE_DISABLE_TELEMETRY=1",
        )
        // Appended after the assignments, so env -i runs the command with only this whitelist.
        fullCommand += command
        return fullCommand
    }

    /** Host-process proot env. NOT passed through `env -i`, so the guest never sees these. */
    internal fun prootEnvironment(): Map<String, String> = mapOf(
        "PROOT_LOADER" to loader.absolutePath,
        "PROOT_TMP_DIR" to layout.prootTmpDir.absolutePath,
        // Lets proot find libtalloc.so.2 (symlinked into the proot libs dir).
        "LD_LIBRARY_PATH" to "${layout.prootLibsDir.absolutePath}:${nativeLibraryDir.absolutePath}",
    )

    /**
     * Port 0 lets the OS choose a free loopback port. The socket is closed before the number is
     * returned.
     */
    fun findFreePort(): Int = ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")).use { it.localPort }

    fun writeSecret(password: String) {
        layout.secretFile.parentFile?.mkdirs()
        // Overwrites any earlier password. The guest reads it once, at shell start.
        layout.secretFile.writeText(password)
        // Best-effort: rw------- on the host side.
        runCatching {
            java.nio.file.Files.setPosixFilePermissions(
                layout.secretFile.toPath(),
                java.nio.file.attribute.PosixFilePermissions.fromString("rw-------"),
            )
        }
    }
}
