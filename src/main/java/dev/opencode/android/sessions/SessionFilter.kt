package dev.opencode.android.sessions

/** The filter chips above the sessions list: every chat, pinned chats, temporary chats, or the archive. */
enum class SessionFilter {
    ALL,
    PINNED,
    TEMPORARY,
    ARCHIVED;

    companion object {
        /** The entries in order, as the filter row iterates them. */
        @JvmField val entriesList = unnamed.EntriesList(entries)
    }
}
