/*
 * Holds the chat screen state as one immutable value that other code replaces with modified
 * copies.
 */
package dev.opencode.android.chat

import dev.opencode.android.model.ChatMessage
import dev.opencode.android.model.ModelRef
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.PermissionRequest
import dev.opencode.android.model.SessionSummary

/**
 * Defaults describe a screen that is still loading, with empty lists, no session or model, and
 * autoScroll on; serverDown, busy and sending are separate flags, so any mix of them can be true
 * at once.
 */
data class ChatUiState(
    val loading: Boolean = true,
    val session: SessionSummary? = null,
    val messages: List<ChatMessage> = emptyList(),
    val busy: Boolean = false,
    /**
     * `true` while a message is being sent. Kept separate from [busy].
     */
    val sending: Boolean = false,
    val input: String = "",
    val error: String? = null,
    val message: String? = null,
    val model: ModelRef? = null,
    val modelUnavailable: Boolean = false,
    val models: List<ModelSummary> = emptyList(),
    val permissions: List<PermissionRequest> = emptyList(),
    val serverDown: Boolean = false,
    val autoScroll: Boolean = true,
)
