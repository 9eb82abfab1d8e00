package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import java.util.concurrent.CancellationException

// The chat's changes sheet (the "diff" chat tool): ListItemContent draws its scope rows (kind 1) and file cards (kind 0),
// TwoArgAction (kind 2) a card's patch. The views they call stand nowhere under these names; written from those calls.

/** What the changes sheet shows: the file changes of the chosen scope, and how another scope is chosen. */
class ItemListState(@JvmField val items: List<FileDiff>, @JvmField val scope: DiffScope, @JvmField val onScope: (DiffScope) -> Unit)

/** A scope row of the changes sheet (kind 7): the scope's name, picked when it is the shown one. */
class ItemContentLambda(private val option: DiffScope, private val state: ItemListState, kind: Byte) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.compose {
        Row(Modifier.fillMaxWidth().clickable { state.onScope(option) }, verticalAlignment = Alignment.CenterVertically) {
            RadioButton(state.scope == option, { state.onScope(option) })
            Text(stringResource(if (option == DiffScope.WHOLE_CHAT) R.string.chat_tools_diff_whole_chat else R.string.chat_tools_diff_last_turn))
        }
    }
}

object DiffViews {
    /** A file's change: its path, lines added and removed, and (opened, or when it is the only file) its patch. */
    @JvmStatic
    fun renderDiffCard(diff: FileDiff, single: Boolean, composer: UiComposer, changed: Int) = composer.composer.compose {
        var open by remember(diff.file) { mutableStateOf(single) }
        Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clickable { open = !open }) {
            Row(Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(diff.file, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                Text("+${diff.insertions}", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
                Text("-${diff.deletions}", color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.labelMedium)
            }
            if (open) {
                @Suppress("UNCHECKED_CAST")
                (TwoArgAction(diff.patch, Modifier.padding(start = 12.dp, end = 12.dp, bottom = 12.dp), 0, 2) as (Composer, Int) -> Unit)(
                    androidx.compose.runtime.currentComposer, 0,
                )
            }
        }
    }

    /** A unified patch, each line coloured by its kind (DiffLineKind), scrolling sideways. */
    @JvmStatic
    fun renderPatch(patch: String, modifier: Modifier, composer: Composer, changed: Int) = composer.compose {
        val scheme = MaterialTheme.colorScheme
        Column(modifier.horizontalScroll(rememberScrollState())) {
            for (line in patch.lines()) {
                val color = when (lineKind(line)) {
                    DiffLineKind.ADDED -> scheme.primary
                    DiffLineKind.REMOVED -> scheme.error
                    DiffLineKind.HUNK -> scheme.tertiary
                    DiffLineKind.NOTE -> scheme.onSurfaceVariant
                    DiffLineKind.CONTEXT -> scheme.onSurface
                }
                Text(line, color = color, fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall, softWrap = false)
            }
        }
    }

    /** A patch line's kind: "+" added, "-" removed, "@@" a hunk header, "\" a note, anything else context (file headers included). */
    @JvmStatic
    fun lineKind(line: String): DiffLineKind = when {
        line.startsWith("+++") || line.startsWith("---") -> DiffLineKind.CONTEXT
        line.startsWith("+") -> DiffLineKind.ADDED
        line.startsWith("-") -> DiffLineKind.REMOVED
        line.startsWith("@@") -> DiffLineKind.HUNK
        line.startsWith("\\") -> DiffLineKind.NOTE
        else -> DiffLineKind.CONTEXT
    }

    /** The changes sheet: the scopes to pick, then a card per changed file of the picked scope. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun DiffSheet(api: SessionApi, sessionId: String, onClose: () -> Unit) {
        var scope by remember { mutableStateOf(DiffScope.DEFAULT) }
        var diffs by remember { mutableStateOf(emptyList<FileDiff>()) }
        var error by remember { mutableStateOf<String?>(null) }
        var attempt by remember { mutableStateOf(0) }
        LaunchedEffect(scope, attempt) {
            error = null
            diffs = try {
                api.diff(sessionId, scope)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                error = e.message ?: e.toString()
                emptyList()
            }
        }
        val state = ItemListState(diffs, scope) { scope = it }
        ModalBottomSheet(onClose) {
            LazyColumn(Modifier.padding(bottom = 24.dp)) {
                @Suppress("UNCHECKED_CAST")
                items(2, itemContent = ListItemContent(arrayListOf(DiffScope.DEFAULT, DiffScope.WHOLE_CHAT), state, 1) as @Composable LazyItemScope.(Int) -> Unit)
                error?.let { message -> item { LoadErrorRow(message) { attempt++ } } }
                @Suppress("UNCHECKED_CAST")
                items(state.items.size, itemContent = ListItemContent(ArrayList(state.items), state, 0) as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
    }
}

/** A file's text in a fixed-width font (TwoArgAction kinds 0 and 1). */
object TextContentViews {
    @JvmStatic
    fun textContent(text: String, modifier: Modifier, composer: Composer, changed: Int) = composer.compose {
        Text(text, modifier.horizontalScroll(rememberScrollState()), fontFamily = FontFamily.Monospace, style = MaterialTheme.typography.bodySmall, softWrap = false)
    }
}
