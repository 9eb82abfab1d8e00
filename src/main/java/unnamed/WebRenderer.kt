/*
 * Turns an artifact's source into either a live WebView or export text. renderToHtml returns the
 * source as is when the formats are compatible, and otherwise tries a direct conversion for the
 * artifact kind. Only when that gives null does it load the wrapped page into an off-screen
 * WebView and read a result back with a script. Every page goes through createWebView and
 * loadHtml, and waitForJavascript reruns a script until a check passes.
 */
package unnamed

import android.content.Context
import android.view.View
import android.webkit.WebView
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONTokener
import unnamed.ArtifactUtils.escapeHtml
import kotlin.coroutines.resume

class WebRenderer(val context: Context) {
    var webView: WebView? = null

    /**
     * Runs on Main because WebView must be created and used on the UI thread; webView is assigned
     * before the load, so it stays set even if loading is cancelled.
     */
    suspend fun renderAsync(artifact: Artifact, source: String): WebView = withContext(Dispatchers.Main) {
        val view = createWebView()
        webView = view
        loadHtml(view, MarkdownHtml.wrapForFormat(artifact.ref.kind, source, artifact.title))
        view
    }

    suspend fun renderToHtml(artifact: Artifact, source: String, target: ExportFormat): String {
        val title = artifact.title
        val nativeExport = artifact.ref.kind
        var baked: String? = source
        // With compatible formats, baked keeps the source and is returned just below.
        if (!MarkdownHtml.isCompatibleFormat(nativeExport, target)) {
            baked = when (nativeExport) {
                ArtifactKind.SVG -> this@WebRenderer.bakeSvgToHtml(source, target, title)
                ArtifactKind.MERMAID -> this@WebRenderer.bakeMermaidToHtml(title, source, target)
                ArtifactKind.HTML -> this@WebRenderer.bakeHtmlArtifactToHtml(title, source, target)
                ArtifactKind.MARKDOWN -> if (target == ExportFormat.HTML) MarkdownHtml.wrapHtmlDocument(title, MarkdownHtml.markdownToHtml(source)) else null
                else -> null
            }
        }
        // Null means the page must be rendered; for example, an SVG artifact exported as TEXT gets
        // null from bakeSvgToHtml and continues here.
        if (baked != null) return baked
        val resources = MarkdownHtml.wrapForFormat(artifact.ref.kind, source, title)
        val body = when (target) {
            // Only this branch yields body; the SVG and TEXT branches return directly, so only
            // Markdown output gets the title heading.
            ExportFormat.MARKDOWN -> evaluateScript(resources, MarkdownHtml.HTML_TO_MARKDOWN_SCRIPT)
            // The script returns '', which arrives as the two-character JSON string "", until an
            // svg exists; the length check keeps polling until then.
            ExportFormat.SVG -> return evaluateScript(
                resources,
                "(function(){var s=document.querySelector('#out svg');if(!s)return '';if(!s.getAttribute('xmlns'))s.setAttribute('xmlns','http://www.w3.org/2000/svg');return s.outerHTML})()",
            ) { it.length > 2 }
            ExportFormat.TEXT -> return evaluateScript(
                resources,
                "(function(){var b=document.body;if(!b)return '';return (b.innerText||b.textContent||'').replace(/\\n{3,}/g,'\\n\\n').trim()+'\\n'})()",
            )
            else -> error("${target.name} needs no rendering")
        }
        // Adds a title heading unless one is already there; for example, title Notes with body
        // text gives "# Notes\n\ntext".
        return if (body.startsWith("# ")) body else "# $title\n\n${body}"
    }

    private fun bakeSvgToHtml(source: String, target: ExportFormat, title: String): String? =
        when (target) {
            ExportFormat.MARKDOWN -> {
                // Embeds the SVG as a base64 data URI, so the Markdown needs no separate image
                // file.
                val encoded = Base64.getEncoder().encodeToString(source.toByteArray(Charsets.UTF_8))
                "# ${title}\n\n![${title}](data:image/svg+xml;base64,${encoded})\n"
            }
            ExportFormat.HTML -> {
                val altAttrValue = escapeHtml(title)
                val encoded = Base64.getEncoder().encodeToString(source.toByteArray(Charsets.UTF_8))
                val inner = """<img alt="${altAttrValue}" src="data:image/svg+xml;base64,${encoded}">"""
                MarkdownHtml.wrapHtmlDocument(title, """<figure>$inner</figure>""")
            }
            else -> null
        }

    private fun bakeMermaidToHtml(title: String, source: String, target: ExportFormat): String? =
        when (target) {
            ExportFormat.MARKDOWN ->
                "# $title\n\n```mermaid\n${source.trim()}\n```\n"

            ExportFormat.HTML -> {
                // Escaped so markup characters in the diagram source stay text inside the pre
                // element.
                val raw = escapeHtml(source)
                // The page loads the Mermaid script from a CDN and renders on load, so viewing it
                // needs network access.
                val inner = """<pre class="mermaid">$raw</pre>""" +
                    """<script src="https://cdn.jsdelivr.net/npm/mermaid@11.4.1/dist/mermaid.min.js"></script>""" +
                    """<script>mermaid.initialize({startOnLoad:true})</script>"""
                MarkdownHtml.wrapHtmlDocument(title, inner)
            }

            else -> null
        }

    private fun bakeHtmlArtifactToHtml(title: String, source: String, target: ExportFormat): String? =
        when (target) {
            ExportFormat.HTML -> MarkdownHtml.wrapHtmlDocument(title, MarkdownHtml.htmlBody(source))
            ExportFormat.TEXT -> MarkdownHtml.htmlToText(source)
            else -> null
        }

    // Loads the page into a fresh WebView on the main thread and polls the script until its result is ready.
    private suspend fun evaluateScript(
        documentHtml: String,
        script: String,
        isReady: (String) -> Boolean = { it != "null" },
    ): String = withContext(Dispatchers.Main) {
        val view = createWebView()
        try {
            loadHtml(view, documentHtml)
            // The result arrives JSON-encoded, so JSONTokener decodes it; a non-string value such
            // as null becomes an empty string.
            JSONTokener(waitForJavascript(view, script, isReady)).nextValue() as? String ?: ""
        } finally {
            // Runs even when polling fails or is cancelled, so no off-screen view is left behind.
            view.destroy()
        }
    }

    /** Prints the artifact through the system print dialog, where it can be saved as a PDF (SuspendActionTask kind 2). */
    suspend fun exportPdf(artifact: Artifact, source: String) {
        withContext(Dispatchers.Main) { SuspendActionTask(this@WebRenderer, artifact, source, null, 2).invoke(null) }
    }

    private companion object

    /** Scripts on (the Mermaid page renders with them); no file or content access. */
    private fun configureWebView(view: WebView) {
        view.settings.javaScriptEnabled = true
        view.settings.allowFileAccess = false
        view.settings.allowContentAccess = false
    }

    // The view is measured and laid out at display size so page scripts see a real viewport.
    fun createWebView(): WebView {
        val view = WebView(context)
        configureWebView(view)
        val displayMetrics = view.context.resources.displayMetrics
        view.measure(
            View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(displayMetrics.heightPixels, View.MeasureSpec.EXACTLY),
        )
        // measure alone only records a size; layout gives the view real bounds at the origin.
        view.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        return view
    }

    suspend fun loadHtml(view: WebView, html: String) {
        // Either PageLoadClient callback resumes, so a failed page still moves on; the isActive
        // check ignores any callback after the first.
        suspendCancellableCoroutine<Unit> { cont ->
            view.webViewClient = PageLoadClient(
                { if (cont.isActive) cont.resume(Unit) },
                { if (cont.isActive) cont.resume(Unit) },
            )
            // Uses the reserved .invalid https host, so the page gets an https origin while its
            // relative URLs resolve nowhere.
            view.loadDataWithBaseURL(
                "https://artifact.invalid/", html, "text/html", "utf-8", null,
            )
        }
    }

    suspend fun waitForJavascript(view: WebView, script: String, isReady: (String) -> Boolean): String {
        while (true) {
            val raw = suspendCancellableCoroutine<String> { cont ->
                view.evaluateJavascript(script) { value -> cont.resume(value) }
            }
            if (isReady(raw)) return raw
            // Waits 250 ms between attempts; the loop ends only when the check passes or the
            // coroutine is cancelled.
            delay(250L)
        }
    }
}
