/*
 * Turns the raw connection stream into two flows: a hot flow of app events and a state flow
 * holding the current connection status. start launches a single collector in the caller's scope.
 * That collector maps each stream item to a status change, an emitted event, or both. stop cancels
 * the collector and resets the status. Events are not replayed, so a subscriber sees only what is
 * emitted after it subscribes.
 */
package dev.opencode.android.repository

import dev.opencode.android.api.EventStream
import dev.opencode.android.api.StreamEvent
import dev.opencode.android.model.OpenCodeEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class EventRepository(
    private val stream: EventStream,
) {
    /**
     * With no replay, events emitted while nobody is subscribed are lost. With DROP_OLDEST, emit
     * never suspends; once 512 events wait on a slow collector, the oldest ones are discarded.
     */
    private val _events = MutableSharedFlow<OpenCodeEvent>(
        replay = 0,
        extraBufferCapacity = 512,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val events: SharedFlow<OpenCodeEvent> = _events.asSharedFlow()

    private val _connection = MutableStateFlow<EventConnection>(EventConnection.Disconnected)
    val connection: StateFlow<EventConnection> = _connection.asStateFlow()

    private var job: Job? = null

    fun start(scope: CoroutineScope) {
        // Repeated start calls do nothing while a collector is active, but a finished or cancelled
        // job lets a new one launch.
        if (job?.isActive == true) return
        job = scope.launch {
            try {
                stream.stream().collect { event ->
                    when (event) {
                        StreamEvent.Connecting -> _connection.value = EventConnection.Connecting
                        is StreamEvent.Connected -> {
                            _connection.value = EventConnection.Connected
                            _events.emit(
                                if (event.reconnected) OpenCodeEvent.Reconnected
                                else OpenCodeEvent.Connected,
                            )
                        }
                        is StreamEvent.Event -> _events.emit(event.event)
                        is StreamEvent.Failed -> {
                            // A failure changes only the status, which carries the failure
                            // message; no event is emitted for it.
                            _connection.value = EventConnection.Reconnecting(event.failure.message)
                        }
                        StreamEvent.Disconnected -> {
                            _connection.value = EventConnection.Disconnected
                            _events.emit(OpenCodeEvent.Disconnected)
                        }
                    }
                }
            } finally {
                // This runs on normal completion, on error and on cancellation, so the status does
                // not stay Connecting or Connected after the collector ends.
                _connection.value = EventConnection.Disconnected
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
        // The status is set right away because the finally block above runs only once the
        // cancellation takes effect.
        _connection.value = EventConnection.Disconnected
    }

    val isRunning: Boolean get() = job?.isActive == true
}
