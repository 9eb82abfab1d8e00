package unnamed

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.providers.ProviderSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The Providers page's rows (MultiScreenLambda kind 6): each provider's status and its button, and what Disconnect asks. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProviderRowsTest {
    @Test
    fun rowsShowTheStatusAndTheButtonEachSourceAllows() {
        val sources = listOf(
            ProviderSource("anthropic", "Anthropic", true, "provider", true, true),
            ProviderSource("openai", "OpenAI", false, "provider", false, true),
            ProviderSource("local", "Local", false, "provider", true, true),
            ProviderSource("env", "Env", false, "provider", false, false),
        )
        val pendingId = mutableStateOf<String?>(null)
        val pendingName = mutableStateOf<String?>(null)
        val connected = ArrayList<Any?>()
        val root = show(sources, pendingId, pendingName) { connected += it }

        // Each row's button comes first. Connected wins over configured; a configured row has no button, one that cannot
        // connect neither.
        assertEquals(
            listOf(
                "Disconnect", "Anthropic", "Connected", "Connect", "OpenAI", "Not connected", "Local", "Configured on this device",
                "Env", "Not connected", "Add a provider", "OpenAI, Anthropic, OpenRouter and more",
            ),
            texts(root),
        )
        click(root, "Connect")
        assertEquals(listOf<Any?>(sources[1]), connected)
        click(root, "Disconnect")
        assertEquals("anthropic" to "Anthropic", pendingId.value to pendingName.value)

        assertEquals(listOf("No provider keys connected", "OpenAI, Anthropic, OpenRouter and more"), texts(show(emptyList(), pendingId, pendingName) {}))
    }

    private fun show(sources: List<ProviderSource>, pendingId: Any, pendingName: Any, onConnect: (Any?) -> Unit): SemanticsNode {
        val state = ProvidersUiState(false, 0, false, sources, emptyList<ProviderSource>(), emptyList<CredentialSummary>(), null, null)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        @Suppress("UNCHECKED_CAST")
        activity.setContent {
            MaterialTheme {
                Column {
                    MultiScreenLambda(state, {}, pendingId as androidx.compose.runtime.MutableState<*>, pendingName as androidx.compose.runtime.MutableState<*>, onConnect)
                        .invoke(currentComposer, 0)
                }
            }
        }
        ShadowLooper.idleMainLooper()
        return root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun root(view: View): RootForTest? =
        view as? RootForTest ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    private fun texts(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + node.children.flatMap { texts(it) }

    private fun click(node: SemanticsNode, label: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) } ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && label in texts(it) }
        find(node)!!.config[SemanticsActions.OnClick].action!!.invoke()
        ShadowLooper.idleMainLooper()
    }
}
