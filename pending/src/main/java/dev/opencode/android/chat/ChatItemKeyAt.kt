package dev.opencode.android.chat

/**
 * Turns a per-item key selector into an index lookup over items.
 */
class ChatItemKeyAt(
    private val key: Function1<Any?, Any?>,
    private val items: List<*>,
) : (index: Int) -> Any? {
    /**
     * Returns the key associated to the message at the given [index].
     */
    override fun invoke(index: Int) = key(items[index])
}
