/*
 * Holds one chat message as immutable values; completedAt, bodyText, agent, model, error and
 * finish are nullable.
 */
package dev.opencode.android.model

data class ChatMessage(
    val id: String,
    val role: MessageRole,
    val createdAt: Long,
    val completedAt: Long?,
    val bodyText: String?,
    val parts: List<MessagePart>,
    val agent: String?,
    val model: ModelRef?,
    val error: String?,
    val finish: String?,
)
