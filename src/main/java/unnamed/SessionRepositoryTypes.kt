package unnamed

// What SessionRepository takes and returns besides sessions and messages.

/** One page of messages, oldest first; cursor is null when there are no older pages. */
data class MessagePage(@JvmField val items: List<ChatMessage>, @JvmField val cursor: String?)

/** A prompt waiting in a session's inbox (queued while the session was busy). */
data class InboxItem(@JvmField val id: String, @JvmField val text: String)

/** A file sent with a prompt: its mime type, url and name. */
data class PromptAttachment(@JvmField val mime: String, @JvmField val url: String, @JvmField val name: String)
