/*
 * Starts a text input session for an input modifier node by passing the session block to that
 * node's input sink. The node must be attached. The session starts only when the host node's
 * composer record has no value for sessionLocal. In that case dispatchInput casts the sink to
 * SettingsStore and calls startInputSession with the block.
 */
package unnamed

abstract class TextInputSessions {
    companion object {
        // Looked up in the composer record before a session is started.
        @JvmField
        val sessionLocal = LocalKey(DefaultProvider(14.toByte()), 1.toByte())

        @JvmStatic
        suspend fun startTextInputSession(inputNode: InputModifierNode, block: SessionBlock) {
            if (inputNode.node.isAttached) {
                val inputSink = ScopeUtils.requireInputSink(inputNode)
                val record = ScopeUtils.requireHostNode(inputNode).record as ComposerRecord
                if (MutableStateFlowFactory.lookup(
                        record, sessionLocal
                    ) != null
                ) {
                    Check.abort()
                    return
                }
                dispatchInput(inputSink, block)
                return
            }
            Errors.fail("establishTextInputSession called from an unattached node")
        }

        @JvmStatic
        suspend fun dispatchInput(inputSink: InputSink, block: Function2<Any?, Any?, Any?>) {
            // The cast throws ClassCastException if the sink is not a SettingsStore.
            val internalStart = inputSink as SettingsStore
            internalStart.startInputSession(block)
        }
    }
}
