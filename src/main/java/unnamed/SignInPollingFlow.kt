/*
 * Polls the sign-in status of an OAuth attempt every two seconds while the setup screen stays on
 * the OAUTH step. On completion it refreshes the model catalog, loads the integration's models and
 * moves to the MODELS step. Expired or failed attempts, a NotFound reply and a timeout each clear
 * the pending sign-in and show an error.
 */
package unnamed

import dev.opencode.android.api.ApiFailure
import dev.opencode.android.model.OAuthAttempt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive

suspend fun ProviderSetupViewModel.pollSignIn(credentials: OAuthAttempt, connection: Integration) {
    val startTime = System.currentTimeMillis()
    // A past or missing expiry falls back to ten minutes. For example, with a start time of 1,000
    // and no expiry, the deadline is 601,000.
    val deadline = credentials.expires?.takeIf { it > startTime } ?: (startTime + 600_000L)
    val state = uiState
    while (currentCoroutineContext().isActive && System.currentTimeMillis() < deadline) {
        delay(2000L)
        // Leaving the OAUTH step ends the poll without any error.
        if (state.value.step != SetupScreen.OAUTH) return
        val response = try {
            integrations.getOAuthStatus(connection.id, credentials.attemptID)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it is never treated as a transient poll failure.
            throw e
        } catch (e: ApiFailure.NotFound) {
            pendingSignIn = null
            state.update { it.copy(pendingAuthorization = null, status = null) }
            showError("This sign-in attempt expired or was cancelled. Go back and start again.")
            return
        } catch (e: Throwable) {
            // Other errors count as transient: the status shows the message and the loop polls
            // again.
            state.update { it.copy(status = "Waiting… (${errorMessage(e)})") }
            continue
        }
        val status = response.status
        val message = response.message
        when (status) {
            "complete" -> {
                pendingSignIn = null
                if (state.value.step != SetupScreen.OAUTH) return
                while (true) {
                    val current = state.value
                    // The compare-and-set is retried until it applies to the latest state, so
                    // concurrent writes are not overwritten.
                    if (state.compareAndSet(current, current.copy(status = "Signed in. Loading models…"))) break
                }
                // A failed catalog fetch is ignored, except for cancellation, and model loading
                // still goes ahead.
                runCatching { catalog.fetchModels() }.onFailure { if (it is CancellationException) throw it }
                clearModels()
                refresh()
                // A failed model load is shown instead of escaping the poll job, which would crash the app.
                val models = runCatching { loadModels(connection.id) }.getOrElse { if (it is CancellationException) throw it; showError(errorMessage(it)); return }
                // The step is checked again because the user may have left the screen while the
                // models were loading.
                if (state.value.step == SetupScreen.OAUTH) {
                    navigate(SetupScreen.MODELS, false) { it.copy(selectedProvider = connection, providerModels = models) }
                }
                return
            }
            "expired", "failed" -> {
                pendingSignIn = null
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(current, current.copy(pendingAuthorization = null, status = null))) break
                }
                showError(message ?: "Sign-in ${response.status}. Go back and try again.")
                return
            }
            else -> state.update { it.copy(status = message ?: "Waiting for the browser…") }
        }
    }
    // The timeout error is shown only when the loop ended at the deadline, not when the coroutine
    // was cancelled.
    if (currentCoroutineContext().isActive) {
        cancelSignIn()
        state.update { it.copy(pendingAuthorization = null, status = null) }
        showError("Sign-in timed out. Go back and start again when you are ready.")
    }
}
