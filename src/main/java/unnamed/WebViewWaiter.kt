/*
 * Waits in a WebView for a selector, text or both, or just pauses when both are blank, and then
 * calls awaitPageSettled on the checker.
 */
package unnamed

import android.webkit.WebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

internal class WebViewWaiter(
    private val selector: String,
    private val expectedText: String,
    private val timeoutMs: Long?,
    private val checker: BrowserController,
) {
    suspend fun waitFor(webView: WebView) {
        val selectorBlank = selector.isBlank()
        val textBlank = expectedText.isBlank()
        val hasSelector = !selectorBlank
        val hasText = !textBlank
        if (selectorBlank && textBlank) {
            // Nothing to look for: just pause before continuing
            val timeout = timeoutMs
            if (timeout != null) {
                // Clamped to 50..10000 ms, so 20000 waits 10 s and 10 waits 50 ms.
                delay(timeout.coerceIn(50L, 10000L))
            } else {
                delay(500L)
            }
        } else {
            // The search is capped at a fixed 10 s whatever timeoutMs is, and a null from
            // checkReady also counts as a timeout.
            val found = withTimeoutOrNull(10000L) {
                checker.checkReady(webView, hasSelector, this@WebViewWaiter.selector, hasText, this@WebViewWaiter.expectedText)
            }
            if (found == null) {
                val builder = StringBuilder("Timed out after 10 seconds waiting for ")
                if (hasSelector) {
                    builder.append("selector '$selector'")
                }
                if (hasSelector && hasText) {
                    builder.append(" and ")
                }
                if (hasText) {
                    builder.append("text \"$expectedText\"")
                }
                // With both set, this yields: Timed out after 10 seconds waiting for selector '#a'
                // and text "Hi".
                val message = builder.append(".").toString()
                throw BrowserElementException(message, 0)
            }
        }
        checker.awaitPageSettled(webView, null, null)
    }
}
