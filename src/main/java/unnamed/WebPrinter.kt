package unnamed

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Holds the WebView an artifact is printed from (SuspendActionTask kind 2; the pending WebRenderer has the same members). */
class WebPrinter(val context: Context) {
    var webView: WebView? = null

    fun createWebView(): WebView = WebView(context)

    /** Loads the page and returns once it has finished loading. */
    suspend fun loadHtml(view: WebView, html: String) {
        suspendCancellableCoroutine<Unit> { cont ->
            view.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String?) {
                    if (cont.isActive) cont.resume(Unit)
                }
            }
            view.loadDataWithBaseURL("https://artifact.invalid/", html, "text/html", "utf-8", null)
        }
    }
}
