package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/** The WebView client of WebRenderer.loadHtml: onFinished when the page has loaded, onFailed when it could not load. */
class PageLoadClient(private val onFinished: () -> Unit, private val onFailed: () -> Unit) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) = onFinished()

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) onFailed()
    }
}
