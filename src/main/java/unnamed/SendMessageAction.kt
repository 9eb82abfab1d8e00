/*
 * Sends a chat prompt from the view model. It locks the UI, makes sure the session uses the chosen
 * model, prepends any pending reply prefix and posts the prompt, resending it as a steer when the
 * server reports the session busy. On success it stores the user message locally under the
 * returned inbox id, clears the input and marks the view busy, then reloads messages after a short
 * pause. Every exit path clears locked; cancellation is rethrown and other failures become an
 * error message.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import dev.opencode.android.api.ApiFailure
import dev.opencode.android.model.MessageRole
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun ChatViewModel.sendMessageAction(text: String, attachments: List<Attachment>, options: SendOptions) {
    viewModelScope.launch {
        // Locked is set before any work and cleared on each of the three exit paths below.
        uiState.update {
            it.copy(
                locked = true,
                error = null,
            )
        }
        try {
            val model = resolveModel() ?: error("Pick a model before sending.")
            // The model is changed only when it differs, and the session detail is read again
            // afterwards.
            if (uiState.value.session?.model != model) sessionRepository.setSessionModel(sessionId, model)
            val detail = uiState.value.session ?: error("This chat is still loading.")
            val prefix = withContext(Dispatchers.IO) {
                pendingReplyPrefix(detail)
            }
            val body = if (text.isBlank()) "Please review the attached file(s)." else text
            // For example, prefix "ctx" with blank text gives "ctx", two newlines, then "Please
            // review the attached file(s).".
            val promptText = if (!prefix.isNullOrBlank()) prefix + "\n\n" + body else body
            val accepted = try {
                sessionRepository.sendPrompt(sessionId, promptText, attachments.map { PromptAttachment(it.mime, it.path, it.name) }, options.mode)
            } catch (error: ApiFailure.BadRequest) {
                // A busy session only accepts the prompt as a steer of the running reply.
                if (options.mode != null || error.errorTag != "SessionBusyError") throw error
                // Writing steer back into options lets the check below report the steer.
                options.mode = "steer"
                sessionRepository.sendPrompt(sessionId, promptText, attachments.map { PromptAttachment(it.mime, it.path, it.name) }, "steer")
            }
            if (options.mode == "steer") {
                uiState.update { it.copy(lastSend = "Steering the reply") }
            }
            // Reached only after a send succeeded, since a failed send throws before this line.
            if (prefix != null) settings.markInjected(sessionId)
            generateTitle((text.ifBlank { attachments.firstOrNull()?.name.orEmpty() }))
            // The local copy keeps the user's own text, not the prefixed prompt text.
            messagesById[accepted.inboxID] = ChatMessage(
                id = accepted.inboxID,
                role = MessageRole.USER,
                createdAt = System.currentTimeMillis(),
                text = text,
                model = model,
                attachments = attachments.map { FileAttachment(it.name, it.path) },
            )
            rebuildMessages()
            rememberPreview(uiState.value.messages)
            commandRunning = true
            uiState.update {
                it.copy(
                    busy = true,
                    input = "",
                    stickToBottom = true,
                    attachments = emptyList(),
                )
            }
            delay(200L)
            loadMessages(keepBusy = true)
            loadFileSuggestions()
            uiState.update { it.copy(locked = false) }
        } catch (cause: CancellationException) {
            // Unlocks, then rethrows so the coroutine still cancels.
            uiState.update { it.copy(locked = false) }
            throw cause
        } catch (cause: Throwable) {
            // Any other failure, including the error() calls above, becomes the shown error.
            uiState.update {
                it.copy(
                    error = ChatViewModel.errorMessage(cause),
                )
            }
            uiState.update { it.copy(locked = false) }
        }
    }
}
