package dev.opencode.android.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import dev.opencode.android.model.ChatMessage

/**
 * Item content for a lazy message list; each index renders one bubble from items.
 */
class ChatMessageItem(private val items: List<ChatMessage>) :
    @Composable LazyItemScope.(index: Int) -> Unit {
    /**
     * Emits the bubble for the message at the given [index].
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        MessageBubble(items[index])
    }
}
