/*
 * Passes each OpenCodeEvent from a collected flow to ChatViewModel.handleEvent, one at a time, in
 * emission order.
 */
package dev.opencode.android.chat

import dev.opencode.android.model.OpenCodeEvent
import kotlinx.coroutines.flow.FlowCollector

internal class EventCollector(private val viewModel: ChatViewModel) : FlowCollector<OpenCodeEvent> {
    override suspend fun emit(value: OpenCodeEvent) {
        viewModel.handleEvent(value)
    }
}
