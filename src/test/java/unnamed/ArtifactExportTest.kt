/*
 * Exports one Markdown artifact through WebRenderer.renderToHtml and compares the result exactly.
 * The sample mixes a heading, a table with a centered column, an ordered list nested in a bullet
 * list, a quote with a link whose query has &, and a fence whose language tag ends in a stray
 * quote. Each of these must come out escaped: the title, the text, the href and the class
 * attribute. It also checks the viewer page from MarkdownHtml.wrapForFormat, and that asking for
 * the Markdown format returns the input unchanged.
 */
package unnamed

import android.app.Application
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A Markdown artifact exported as HTML (WebRenderer.renderToHtml through MarkdownHtml). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ArtifactExportTest {
    @Test
    fun markdownDocumentAsHtml() {
        val renderer = WebRenderer(RuntimeEnvironment.getApplication())
        // The title "Notes <1>" holds angle brackets, so it must come out escaped in the title
        // element.
        val artifact = Artifact(ArtifactRef("notes", "doc.md"), "Notes <1>", 0L, 0L, 1, null)
        val markdown = """
            # Plan & <goals>
            | a | b |
            |---|:---:|
            | **1** | 2 |
            - one
              1. first
              2. second
            - two
            > quoted [link](https://example.org/?a=1&b=2)
            ```js"
            if (a < b) {}
            ```
        """.trimIndent()

        val html = runBlocking { renderer.renderToHtml(artifact, markdown, ExportFormat.HTML) }
        assertTrue(html, html.startsWith("<!doctype html>\n<html lang=\"en\">"))
        assertTrue(html, html.contains("<title>Notes &lt;1&gt;</title>"))
        // Only the text between <main> and </main> is compared, so the head and styles around it
        // do not take part.
        val body = html.substringAfter("<main>\n").substringBefore("\n</main>")
        // The stray quote after js becomes &quot; inside the class attribute, and < in the code
        // becomes &lt;. The expected body ends with a newline after </pre>.
        assertEquals(
            """
            <h1>Plan &amp; &lt;goals&gt;</h1>
            <table><thead><tr><th>a</th><th>b</th></tr></thead><tbody><tr><td><strong>1</strong></td><td>2</td></tr></tbody></table>
            <ul><li>one<ol><li>first</li><li>second</li></ol></li><li>two</li></ul>
            <blockquote>
            <p>quoted <a href="https://example.org/?a=1&amp;b=2">link</a></p>
            </blockquote>
            <pre><code class="language-js&quot;">if (a &lt; b) {}</code></pre>
            """.trimIndent() + "\n",
            body,
        )
        // The page the viewer loads starts with its doctype (no quirks mode) and keeps the policy in its head.
        val page = MarkdownHtml.wrapForFormat(ArtifactKind.MARKDOWN, markdown, artifact.title)
        // indexOf returns -1 when the policy is missing, which is outside 0 until the head's end,
        // so the check fails both when it is absent and when it comes after </head>.
        assertTrue(page, page.startsWith("<!doctype html>") && page.indexOf("Content-Security-Policy") in 0 until page.indexOf("</head>"))
        // The document's own format is handed back as it is.
        assertEquals(markdown, runBlocking { renderer.renderToHtml(artifact, markdown, ExportFormat.MARKDOWN) })
    }
}
