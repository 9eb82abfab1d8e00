/*
 * Renders one session row by index, sending opens to a callback and storing rename or delete picks
 * in two shared mutable states.
 */
package dev.opencode.android.sessions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import dev.opencode.android.model.SessionSummary

private class SessionItemContent(
  private val items: List<SessionSummary>,
  private val onOpenChat: (String) -> Unit,
  private val renameTarget: MutableState<SessionSummary?>,
  private val deleteTarget: MutableState<SessionSummary?>,
) {
  @Composable
  fun LazyItemScope.Content(index: Int) {
    // The index must fall within items, since the list is read directly and an out-of-range index
    // throws.
    val session = items[index]
    SessionRow(
      session = session,
      onOpen = { onOpenChat(session.id) },
      onRename = { renameTarget.value = session },
      onDelete = { deleteTarget.value = session },
    )
  }
}
