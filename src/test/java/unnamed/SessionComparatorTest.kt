package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** Pinned chats are listed by the time they were pinned, newest first, and equal pin times by the newer chat. */
class SessionComparatorTest {
    private fun session(id: String, updatedAt: Long) = SessionSummary(id, id, null, 0L, updatedAt, null, 0.0, null, null, null, null)

    @Test
    fun pinnedChatsOrderByPinTimeThenByUpdate() {
        val pins = mapOf("a" to 100L, "b" to 300L, "c" to 100L)
        // A server time in seconds counts as that many thousand milliseconds: "c" is a second newer than "a".
        val sessions = listOf(session("a", 1_700_000_000_000L), session("b", 1L), session("c", 1_700_000_001L), session("d", 1_800_000_000_000L))
        val order = sessions.sortedWith(SessionComparator(SessionComparator(pins, 0), 1)).map { it.id }
        assertEquals(listOf("b", "c", "a", "d"), order)
    }
}
