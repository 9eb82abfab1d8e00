/*
 * Holds the sessions screen state as one immutable value, which starts out loading, with no
 * sessions and empty search text.
 */
package dev.opencode.android.sessions

import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.SessionSummary

data class SessionsUiState(
  val loading: Boolean = true,
  val sessions: List<SessionSummary> = emptyList(),
  val search: String = "",
  val defaultModel: ModelSummary? = null,
  val serverDown: Boolean = false,
  val creating: Boolean = false,
  val error: String? = null,
  val message: String? = null,
  val newSessionID: String? = null,
)
