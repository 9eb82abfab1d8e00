package dev.opencode.android.repository

/**
 * Connection state of the event stream.
 */
sealed interface EventConnection {
    /** Not connected. */
    data object Disconnected : EventConnection

    /** A connection attempt is in flight. */
    data object Connecting : EventConnection

    /** The stream is open. */
    data object Connected : EventConnection

    /** The stream dropped and is waiting to reconnect. */
    data class Reconnecting(val lastFailure: String?) : EventConnection
}
