package unnamed

/** A started server: its loopback port, its password and the process handle. */
class ServerHandle(@JvmField val port: Int, @JvmField val password: String, @JvmField val proc: ServerDispatcher)
