/*
 * Mirrors server availability into the chat state: any state other than Ready marks the server
 * down, and the first Ready after that clears the flag and reloads.
 */
package dev.opencode.android.chat

import dev.opencode.android.service.ServerState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class ServerStateCollector(private val viewModel: ChatViewModel) : FlowCollector<ServerState> {
    override suspend fun emit(state: ServerState) {
        // Since serverDown starts false, a Ready while already up changes nothing, so only a
        // down-to-ready change triggers load.
        if (state !is ServerState.Ready) {
            viewModel._state.update { it.copy(serverDown = true) }
        } else if (viewModel._state.value.serverDown) {
            // Server came back: clear the flag and reload
            viewModel._state.update { it.copy(serverDown = false) }
            viewModel.load()
        }
    }
}
