package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Holds the local server's state: the supervisor writes [sink], everyone else reads [state]. */
class ServerEventSink {
    @JvmField val sink = MutableStateFlow<ServerState>(ServerStopped)
    @JvmField val state: StateFlow<ServerState> = sink.asStateFlow()
}
