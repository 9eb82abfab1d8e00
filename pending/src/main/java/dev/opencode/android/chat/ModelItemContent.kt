/*
 * Draws one selectable row of a lazy model list for a given index, acting as the item content
 * lambda a lazy list calls. Each call looks up the model in items, compares it with selected to
 * decide the highlight, and reports taps through onSelect. The row never changes selection itself;
 * the highlight moves only when a new instance is built with another selected value.
 */
package dev.opencode.android.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.opencode.android.R
import dev.opencode.android.model.ModelSummary

class ModelItemContent(
    private val items: List<ModelSummary>,
    private val selected: ModelSummary?,
    private val onSelect: (ModelSummary) -> Unit,
) : @Composable LazyItemScope.(index: Int) -> Unit {
    /**
     * Emits the row for the model at the given [index].
     */
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Indexes straight into items, so the index must come from a list of the same size.
        val entry = items[index]
        // A model is identified by its provider and its id together.
        val isSelected =
            selected?.providerID == entry.providerID && selected.id == entry.id
        // Clickable and background come before padding, so the whole padded row reacts to taps and
        // shows the highlight.
        Row(
            modifier =
                Modifier.fillMaxWidth()
                    .clickable { onSelect(entry) }
                    .background(
                        if (isSelected) {
                            MaterialTheme.colorScheme.secondaryContainer
                        } else {
                            Color.Transparent
                        },
                        MaterialTheme.shapes.small,
                    )
                    .padding(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weight gives the text column the leftover width, pushing the free label and star
            // to the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(entry.name, style = MaterialTheme.typography.bodyMedium)
                Text(
                    buildString {
                        append(entry.providerID)
                        // A null limit leaves just the provider id; otherwise the limit is shown
                        // in thousands, so 128000 reads 128K context.
                        entry.contextLimit?.let { limit ->
                            append(" · ${limit / 1000}K context")
                        }
                    },
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            if (entry.isFree) {
                Text(
                    stringResource(R.string.chat_model_free),
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
            // The star repeats the highlight as a second cue, and its null content description
            // marks it as decorative for accessibility.
            if (isSelected) {
                Icon(
                    imageVector = Icons.Outlined.Star,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(start = 6.dp).size(16.dp),
                )
            }
        }
    }
}
