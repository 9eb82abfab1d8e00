/*
 * Turns a per-session key lambda into an index lookup over a fixed list of sessions.
 */
package dev.opencode.android.sessions

import dev.opencode.android.model.SessionSummary

private class ItemKeyFunction(
  private val key: (SessionSummary) -> String,
  private val items: List<SessionSummary>,
) : (Int) -> Any {
  override fun invoke(index: Int): String = key(items[index])
}
