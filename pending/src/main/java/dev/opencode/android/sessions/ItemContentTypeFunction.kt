/*
 * Turns a per-session content-type lambda into an index lookup over a fixed list of sessions.
 */
package dev.opencode.android.sessions

import dev.opencode.android.model.SessionSummary

private class ItemContentTypeFunction(
  private val contentType: (SessionSummary) -> Any?,
  private val items: List<SessionSummary>,
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType(items[index])
}
