/*
 * Defines a closed set of stream updates (connecting, connected, disconnected, a failure carrying
 * ApiFailure, or a wrapped OpenCodeEvent), so `when` matches over them can be exhaustive.
 */
package dev.opencode.android.api

import dev.opencode.android.model.OpenCodeEvent

sealed interface StreamEvent {
    data object Connecting : StreamEvent
    data class Connected(val reconnected: Boolean) : StreamEvent
    data object Disconnected : StreamEvent
    data class Failed(val failure: ApiFailure) : StreamEvent
    data class Event(val event: OpenCodeEvent) : StreamEvent
}
