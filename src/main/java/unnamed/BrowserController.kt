package unnamed

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView

/** The agent browser's WebView holder (one for the app, from the container); MainActivity lends it a hidden container to lay the WebView out in. */
class BrowserController(@JvmField val context: Context) {
    @JvmField
    val state = BrowserState()

    @JvmField
    var container: ViewGroup? = null

    @JvmField
    var webView: WebView? = null

    /** Moves the WebView into the activity's container, filling it. */
    fun attachToContainer(webView: WebView) {
        val target = container ?: return
        val parent = webView.parent as? ViewGroup
        if (parent === target) return
        parent?.removeView(webView)
        target.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
