/*
 * Builds a StartedServer in four steps: it looks up the installed runtime, picks a free port,
 * loads or creates the server secret, and asks the launcher to spawn the process. The returned
 * handle gets the same password and ServerLog, so the secret is stripped from the server's logged
 * output.
 */
package dev.opencode.android.service

import dev.opencode.android.runtime.ProotLauncher
import dev.opencode.android.runtime.RuntimeInstaller
import dev.opencode.android.runtime.RuntimeNotInstalledException
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

/** Resolves the installed runtime + a free port + the persisted secret, then spawns the proot server. */
class ProotServerProcessFactory(
    private val launcher: ProotLauncher,
    private val installer: RuntimeInstaller,
    private val secretStore: ServerSecretStore,
    private val log: ServerLog,
) : ServerProcessFactory {
    /**
     * Lists the same checked exceptions as ServerProcessFactory.start so Java callers see them
     * declared.
     */
    @Throws(
        IOException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        KeyStoreException::class,
        NoSuchAlgorithmException::class,
        NoSuchProviderException::class,
        UnrecoverableKeyException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    override fun start(): StartedServer {
        val runtime = installer.installedRuntime()
            ?: throw RuntimeNotInstalledException("Runtime is not installed")
        // The port and secret are resolved before anything is spawned, so a failure in either step
        // aborts without leaving a process running.
        val port = launcher.findFreePort()
        val password = secretStore.getOrCreate()
        log.add("starting opencode serve on 127.0.0.1:$port")
        val process = launcher.startServer(runtime, port, password)
        return StartedServer(port, password, ProotServerProcess(process, password, log))
    }
}
