/*
 * Renders MemoryScreen in a Robolectric ComponentActivity with one model and clicks through its
 * Compose semantics tree by hand. The tap helper gathers every Compose root from the activity
 * window and from the other windows WindowManagerGlobal tracks. It searches them newest first for
 * a clickable node whose own or descendant text holds the label, then invokes that node's click
 * action. Tapping Choose model opens a picker dialog, and tapping the model there must pass that
 * model to the callback that sets the curator.
 */
package dev.opencode.android.memory

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dev.opencode.android.model.ModelSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers

/** The memory page's Choose model opens the program's model picker (ChatComposablesKt.ModelPickerDialog) and a pick sets the curator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MemoryScreenTest {
    @Test
    fun choosesCuratorModel() {
        // Model One is the display name that the second tap looks for.
        val model = ModelSummary("m1", "p1", "Model One", status = null, contextLimit = null, outputLimit = null)
        var curator: ModelSummary? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme {
                // Only the sixth callback records anything; it receives the picked model. The
                // other callbacks do nothing, and the one returning an empty string fills a slot
                // that must produce text.
                MemoryScreen(MemoryUiState(loading = false, models = listOf(model)), {}, { _, _ -> }, {}, {}, { curator = it }, { _, _ -> }, { _, _ -> }, {}, {}, { "" }, {})
            }
        }
        tap(activity, "Choose model")
        tap(activity, "Model One")
        assertEquals(model, curator)
    }

    /** Taps the element showing [label] in the top window that has one. */
    private fun tap(activity: ComponentActivity, label: String) {
        // Runs pending main-looper work, so composition and any dialog have been created before
        // the search.
        ShadowLooper.idleMainLooper()
        // mViews is a private field read by reflection; it lists the root view of each attached
        // window, which brings in the dialog as well.
        val views = listOf(activity.window.decorView) + ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews")
        // Reversed so the newest window, such as an open dialog, is searched before the activity
        // beneath it; firstNotNullOf throws if no window has a match.
        val node = views.flatMap { roots(it) }.reversed().firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode, label) }
        // Calls the click action directly instead of dispatching a touch.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun find(node: SemanticsNode, label: String): SemanticsNode? {
        // Children are searched first, so the deepest clickable match wins over a clickable
        // parent.
        for (child in node.children) find(child, label)?.let { return it }
        return node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(it) }
    }

    /**
     * Collects the node's own Text values plus those of all descendants, so a clickable row
     * matches even when its label sits in a child node.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /**
     * Walks the view tree depth first and keeps each view that is a Compose root.
     */
    private fun roots(view: View): List<RootForTest> =
        (if (view is RootForTest) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { roots(view.getChildAt(it)) } else emptyList())
}
