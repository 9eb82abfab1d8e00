/*
 * Forwards every Boolean collected from a flow straight to the onAutoScroll callback.
 */
package dev.opencode.android.chat

import kotlinx.coroutines.flow.FlowCollector

private class AutoScrollCollector(private val onAutoScroll: (Boolean) -> Unit) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onAutoScroll(value)
    }
}
