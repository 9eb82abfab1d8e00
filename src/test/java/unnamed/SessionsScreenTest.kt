/*
 * Renders ScopeUtils.SessionsScreen in a real ComponentActivity with a fixed SessionListState,
 * then reads back the texts the composition exposes through semantics. roots walks the window's
 * views and collects every Compose root. texts collects each node's Text in pre-order, so the list
 * follows screen order. The assertion keeps only the section headers and chat titles that come
 * after the filter row.
 */
package unnamed

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dev.opencode.android.sessions.SessionFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The sessions list (ScopeUtils.SessionsScreen) shows pinned chats first, then the others under Today,
 * Yesterday, Previous 7 days and Older by their calendar day, and leaves archived chats out of the ALL filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1600dp")
class SessionsScreenTest {
    /**
     * One day in milliseconds, 86,400,000. The sessions are placed whole days back from now.
     */
    private val day = 24 * 60 * 60 * 1000L

    private fun session(id: String, updatedAt: Long, archivedAt: Long? = null) =
        SessionSummary(id, id, null, 0L, updatedAt, null, 0.0, null, null, null, archivedAt)

    @Test
    fun groupsChatsByPinAndDay() {
        val now = System.currentTimeMillis()
        // Every title ends in " session" so the filter can pick it out. The pinned chat is 40 days
        // old, so only its pin can put it first. The archived chat was updated now, so only the
        // ALL filter can keep it out of Today.
        val sessions = listOf(
            session("older session", now - 30 * day), session("pinned session", now - 40 * day), session("today session", now),
            session("yesterday session", now - day), session("week session", now - 3 * day), session("archived session", now, archivedAt = now),
        )
        // The pins map, keyed by chat id with a pin time as value, marks the pinned chat, and the
        // filter is SessionFilter.ALL.
        val state = SessionListState(
            false, sessions, "", null, emptyList(), LoadStatus.Ready, false, null, null, null, false, emptyMap(),
            mapOf("pinned session" to now), SessionFilter.ALL, false, emptyList(), null,
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // No-op callbacks fill every action parameter, since only the rendered texts are checked.
        val none0: Action0 = {}
        val none1: Action1 = {}
        val none2: Action2 = { _, _ -> }
        activity.setContent {
            MaterialTheme {
                ScopeUtils.SessionsScreen(
                    state, none2, none0, none0, none0, none1, none0, none1, none2, none1, none0, none0, none0, none1, none1, none1, none2,
                    none2, none1, none2, none1, UiComposer(currentComposer), 0,
                )
            }
        }
        // Idles the main looper so the composition settles before the semantics trees are read.
        ShadowLooper.idleMainLooper()
        val texts = ArrayList<String>()
        // A Compose root can sit anywhere under the decor view, so every root found is searched.
        roots(activity.window.decorView).forEach { texts(it.semanticsOwner.unmergedRootSemanticsNode, texts) }
        // The list's headers and chat titles, after the filter row (which ends with the new-project chip).
        val shown = texts.dropWhile { it != "New project…" }.filter { it.endsWith(" session") || it in listOf("Pinned", "Today", "Yesterday", "Previous 7 days", "Older") }
        assertEquals(
            listOf("Pinned", "pinned session", "Today", "today session", "Yesterday", "yesterday session", "Previous 7 days", "week session", "Older", "older session"),
            shown,
        )
    }

    private fun roots(view: View): List<RootForTest> {
        val found = ArrayList<RootForTest>()
        if (view is RootForTest) found += view
        // Recurses depth first through child views, so roots come back in view-tree order.
        if (view is ViewGroup) for (i in 0 until view.childCount) found += roots(view.getChildAt(i))
        return found
    }

    private fun texts(node: SemanticsNode, texts: MutableList<String>) {
        // A node can carry several texts. All of them are added before its children, which keeps
        // pre-order.
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.children.forEach { texts(it, texts) }
    }
}
