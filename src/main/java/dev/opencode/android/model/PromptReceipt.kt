/*
 * Holds two non-null strings: an inbox ID and a session ID.
 */
package dev.opencode.android.model

data class PromptReceipt(
    val inboxID: String,
    val sessionID: String,
)
