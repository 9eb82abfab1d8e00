package dev.opencode.android.service

/** Resources produced by starting a server. */
data class StartedServer(
    val port: Int,
    val password: String,
    val process: ServerProcess,
)
