package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ChatViewModel.sendMessageAction(text: String, attachments: List<Attachment>, options: SendOptions) {
    launch {
        state.update {
            it.copy(
                isSending = true,
                error = null,
            )
        }
        try {
            val model = resolveModel() ?: error("Pick a model before sending.")
            if (state.value.detail?.model != model) sessionRepository.setSessionModel(sessionId, model)
            val detail = state.value.detail ?: error("This chat is still loading.")
            val prefix = withContext(Dispatchers.IO) {
                pendingReplyPrefix(detail)
            }
            // Only the prompt gets this fallback; the stored user message keeps the original,
            // possibly blank, text.
            val body = if (text.isBlank()) "Please review the attached file(s)." else text
            // Prefix "A" and body "B" give "A\n\nB".
            val promptText = if (!prefix.isNullOrBlank()) prefix + "\n\n" + body else body
            val accepted = try {
                sessionRepository.sendPrompt(sessionId, promptText, attachments, options.mode)
            } catch (error: LabeledError) {
                // A busy session only accepts the prompt as a steer of the running reply.
                if (options.mode != null || error.name != "SessionBusyError") throw error
                // Writes back into the caller's options so the steer status check below sees the
                // fallback, and later sends with these options start as steers.
                options.mode = "steer"
                sessionRepository.sendPrompt(sessionId, promptText, attachments, "steer")
            }
            if (options.mode == "steer") {
                state.update { it.copy(status = "Steering the reply") }
            }
            // The pending prefix is cleared only after the prompt is accepted, so a failed send
            // keeps it for the next try.
            if (prefix != null) settings.clearReplyPendingPrefix(sessionId)
            generateTitle((text.ifBlank { attachments.firstOrNull()?.name.orEmpty() }))
            messagesById[accepted.messageId] = ChatMessage(
                id = accepted.messageId,
                role = MessageRole.USER,
                createdAt = System.currentTimeMillis(),
                text = text,
                model = model,
                attachments = attachments,
            )
            rebuildMessages()
            publishLastText(state.value.messages)
            commandRunning = true
            state.update {
                it.copy(
                    isBusy = true,
                    input = "",
                    replyArrived = true,
                    pendingAttachments = emptyList(),
                )
            }
            delay(200L)
            loadMessages(reveal = true)
            loadFileSuggestions()
            state.update { it.copy(isSending = false) }
        } catch (cause: CancellationException) {
            // isSending is cleared before rethrowing, so cancellation still propagates but the UI
            // does not stay in the sending state.
            state.update { it.copy(isSending = false) }
            throw cause
        } catch (cause: Throwable) {
            state.update {
                it.copy(
                    error = cause.errorMessage(),
                )
            }
            state.update { it.copy(isSending = false) }
        }
    }
}
