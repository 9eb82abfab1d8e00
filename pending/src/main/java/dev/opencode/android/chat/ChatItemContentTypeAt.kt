/*
 * Maps a list index to its item's content type by applying contentType.
 */
package dev.opencode.android.chat

class ChatItemContentTypeAt(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<*>,
) : (index: Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
