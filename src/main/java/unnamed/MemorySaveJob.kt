/*
 * Runs one of three chat actions against a ChatViewModel as a suspend lambda, chosen by the kind
 * byte: loading an older message page, saving text to memory, or renaming the session. Results go
 * out through vm.uiState updates, and the page load and the rename turn ordinary failures into
 * error text while rethrowing cancellation.
 */
package unnamed

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class MemorySaveJob(
    private val viewModel: ChatViewModel,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Stays 0 when the primary constructor is used, so invoke then loads the older page.
     */
    private var kind: Byte = 0

    /** Kind 0 loads the older page at the cursor text, 1 saves text to memory, 2 renames the chat to text. */
    constructor(viewModel: ChatViewModel, text: String, continuation: Continuation<*>?, kind: Byte) : this(viewModel, text) {
        this.kind = kind
    }

    /**
     * Any kind other than 0 or 1, not just 2, falls through to the rename.
     */
    override suspend fun invoke(scope: CoroutineScope) = when (kind.toInt()) {
        0 -> saveToSession()
        1 -> saveWithMemoryCheck()
        else -> deleteFromSession()
    }

    internal suspend fun saveToSession() {
        val vm = this.viewModel
        vm.uiState.update { it.copy(saving = true) }
        try {
            val page = vm.sessionRepository.fetchMessagePageByCursor(
                vm.sessionId,
                this.text
            )
            val list = page.items.map { ChatViewModel.normalize(it) }
            // Fetched items come before the existing local ones, so on a shared id the fetched
            // copy wins: page [a, b] plus local [b', c] gives [a, b, c].
            val list1 = list + vm.localMessages
            // Keep only the first message for each id
            val set = HashSet<Any?>()
            val list2 = ArrayList<ChatMessage>()
            for (message in list1) {
                if (set.add(message.id)) {
                    list2.add(message)
                }
            }
            vm.localMessages = list2
            // An empty page clears the cursor, which ends paging and makes hasOlder false in the
            // finally block.
            vm.olderCursor = if (page.items.isEmpty()) null else page.cursor
            vm.serverMessages = vm.mergeLocal(vm.serverMessages)
            vm.rebuildMessages()
        } catch (e: CancellationException) {
            // Rethrown so that cancellation stops the coroutine instead of showing as an error,
            // while the finally block still clears saving.
            throw e
        } catch (th: Throwable) {
            vm.uiState.update { it.copy(error = ChatViewModel.errorMessage(th)) }
        } finally {
            vm.uiState.update {
                it.copy(hasOlder = vm.olderCursor != null, saving = false)
            }
        }
    }

    internal suspend fun saveWithMemoryCheck() {
        val vm = this.viewModel
        val notice = if (!vm.settings.isEnabled()) {
            "Memory is off. Turn it on in Settings to save this."
        } else {
            // A non-null result from the fetch on the IO dispatcher means the text was stored, and
            // a null result is reported as a likely secret.
            val saved = withContext(Dispatchers.IO, ProfileFetchCoroutine(vm, this@MemorySaveJob.text, null, 0.toByte()) as suspend CoroutineScope.() -> Any?)
            if (saved != null) {
                "Saved to memory."
            } else {
                "Not saved: it looks like a password, key or other secret."
            }
        }
        vm.uiState.update { it.copy(hint = notice) }
    }

    internal suspend fun deleteFromSession() {
        val vm = this.viewModel
        try {
            vm.sessionRepository.renameSession(
                vm.sessionId,
                this.text
            )
            // A null session stays null, so the title changes only when a session is loaded.
            vm.uiState.update { state ->
                state.copy(session = state.session?.copy(title = this.text))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (th: Throwable) {
            vm.uiState.update { it.copy(error = ChatViewModel.errorMessage(th)) }
        }
    }
}
