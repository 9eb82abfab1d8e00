/*
 * Draws the memory entry at a given list index inside a Card, passing the shared UI state, delete
 * callback and edit target on to MemoryEntryCard.
 */
package dev.opencode.android.memory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class MemoryEntryItem(
    private val items: List<MemoryEntry>,
    private val state: MemoryUiState,
    private val onDelete: (String) -> Unit,
    private val editTarget: MutableState<MemoryEntry?>
) {
    @Composable
    public operator fun invoke(scope: LazyItemScope, i: Int) {
        // The index must lie within items, or get throws.
        val entry: MemoryEntry = items.get(i)
        Card {
            MemoryEntryCard(entry, state, onDelete, editTarget)
        }
    }
}
