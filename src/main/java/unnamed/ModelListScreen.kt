/*
 * Draws the Models screen from a ModelListState. A scaffold holds a top bar with a back button and
 * a lazy list whose rows follow the state. While loading, a progress bar heads the list. An error
 * gets a row whose Retry calls onLoad, and each model is a list item with its name and a line of
 * details.
 */
package unnamed

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import dev.opencode.android.R

/** The Models screen (ScreenBindings.ModelListScreen): the usable models by provider, with reload. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModelListScreen(state: ModelListState, onBack: () -> Unit, onLoad: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_models_row)) },
                navigationIcon = { IconButton(onClick = onBack) { SettingsBackIcon() } },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            // Loading and error rows are added on their own, so any models already in the state
            // stay listed below them during a reload.
            if (state.loading) item { LinearProgressIndicator() }
            state.error?.let { error -> item { LoadErrorRow(error, onLoad) } }
            // Models are ordered by provider id, then by name. The key joins providerID and id
            // with a slash, so "a/x" and "b/x" stay distinct. A repeated provider/id pair would
            // give two equal keys, which LazyColumn does not accept.
            items(state.models.sortedWith(compareBy({ it.providerID }, { it.name })), key = { it.providerID + "/" + it.id }) { model ->
                val details = listOfNotNull(
                    model.providerID,
                    "free".takeIf { model.isFree },
                    model.contextLimit?.let { "${it / 1000}k context" },
                )
                // listOfNotNull drops a missing free mark or context limit. The rest are joined
                // with a middle dot, for example "openai · free · 128k context" for a free model
                // with a limit of 128000.
                ListItem(headlineContent = { Text(model.name) }, supportingContent = { Text(details.joinToString(" \u00b7 ")) })
            }
        }
    }
}

/** A list screen's load error, with Retry (the models, usage, saved permissions and MCP screens). */
@Composable
fun LoadErrorRow(error: String, onLoad: () -> Unit) {
    // The message uses the theme's error color. Retry calls the same onLoad the caller passed in.
    ListItem(
        headlineContent = { Text(error, color = MaterialTheme.colorScheme.error) },
        trailingContent = { TextButton(onClick = onLoad) { Text(stringResource(R.string.onboarding_retry)) } },
    )
}
