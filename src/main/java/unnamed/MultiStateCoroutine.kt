package unnamed

// The browser tool's scroll. Of the release's other functions here, the DataStore lock helpers and the overlay
// animation are library code, and markRunFailed belongs to a chat state that stands nowhere; they are left out.

import android.webkit.WebView
import kotlinx.coroutines.delay

suspend fun scrollWebView(view: WebView, scrollAmount: Int?, down: Boolean): Unit {
    // A null amount scrolls three quarters of the view height. A zero or negative height falls
    // back to 1600, giving 1200.
    val amount = scrollAmount ?: ((view.height.takeIf { it > 0 } ?: 1600) * 3 / 4)
    // When down is false, the same amount is scrolled upward.
    val delta = if (down) amount else -amount
    view.evaluateJavascript(
        "window.scrollBy({top: $delta, left: 0, behavior: 'instant'}); 'true'",
        null
    )
    delay(250L)
}
