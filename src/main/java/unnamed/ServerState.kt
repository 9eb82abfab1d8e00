package unnamed

/** State of the local server, as the supervisor publishes it and the service, tile and screens show it. */
sealed interface ServerState

/** Not running, and not to be restarted. */
data object ServerStopped : ServerState

/** A start attempt is under way (process launch and health wait). */
data object ServerStarting : ServerState

/** The last attempt failed; the next one starts after the backoff delay. */
data class ServerLaunching(@JvmField val attempt: Int, @JvmField val delayMs: Long, @JvmField val reason: String) : ServerState

/** Healthy on 127.0.0.1:port; requests use Basic auth with the password. */
data class ServerRunning(@JvmField val port: Int, @JvmField val password: String) : ServerState

/** Supervision gave up (crash loop, exposure off loopback, credential rotation failure). */
data class ServerCrashed(@JvmField val message: String) : ServerState
