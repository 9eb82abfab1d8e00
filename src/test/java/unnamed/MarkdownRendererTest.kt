/*
 * Checks MarkdownRenderer.parseCodeFences on one reply that holds every block form, and
 * parseInline on one line that mixes every inline span. The expected inline spans are written
 * split for reading, then joined by merged to match how the parser returns neighbouring plain
 * text.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** A reply's Markdown is split into the blocks and inline spans the chat draws (MarkdownRenderer's parsers). */
class MarkdownRendererTest {
    @Test
    fun blocksOfAReply() {
        // Traced through the expected blocks: closing hashes are dropped from the heading (level
        // 2). "3)" comes out as "3." with its number kept. The indented "-" is a level-1 bullet,
        // and its unindented next line is joined with a space. The two quote lines become one text
        // with a newline. "#tag" without a space stays a paragraph. "# not markdown" inside a
        // fence stays code. A fence that never closes still yields code, marked unclosed. Links
        // stay raw in the paragraph.
        val reply = """
            ## Plan ##
            Run `make` and see [the docs](https://example.org/docs), not [this](javascript:alert(1)).
            1. first
            3) third
              - nested, continued
              on the next line
            > quoted
            > twice
            * * *
            ```kotlin
            val a = 1 // # not markdown
            ```
            #tag stays text
            ```
            unclosed fence
        """.trimIndent()

        assertEquals(
            listOf(
                NumberedItem(2, "Plan"),
                ParagraphBlock("Run `make` and see [the docs](https://example.org/docs), not [this](javascript:alert(1))."),
                ListBlock(listOf(ListItem(0, "1.", "first", true), ListItem(0, "3.", "third", true), ListItem(1, "\u2022", "nested, continued on the next line", false))),
                TextBlock("quoted\ntwice"),
                RuleItem,
                CodeBlockItem("val a = 1 // # not markdown", "kotlin", true),
                ParagraphBlock("#tag stays text"),
                CodeBlockItem("unclosed fence", null, false),
            ),
            MarkdownRenderer.parseCodeFences(reply),
        )
    }

    @Test
    fun inlineSpans() {
        // The expected spans show these rules. Code span content is not parsed further, and both
        // ** and __ give bold. Underscores inside words and asterisks between digits stay text. An
        // ftp link keeps only its label as plain text. A bare https URL becomes a link that leaves
        // out the trailing period.
        assertEquals(
            listOf(
                PlainText("Run "), CodeSpan("make **x**"), PlainText(", "), BoldSpan("bold"), PlainText(" "), BoldSpan("also"),
                PlainText(" snake_case_name 2*3*4 "), ItalicSpan("it"), PlainText(" "), LinkSpan("docs", "https://example.org/a"),
                PlainText(" not a link "), PlainText("see "), LinkSpan("https://example.org/b", "https://example.org/b"), PlainText("."),
            ).let { merged(it) },
            MarkdownRenderer.parseInline(
                "Run `make **x**`, **bold** __also__ snake_case_name 2*3*4 _it_ [docs](https://example.org/a) [not a link](ftp://x) see https://example.org/b.",
            ),
        )
    }

    /** Neighbouring plain texts come out as one span. */
    private fun merged(spans: List<InlineSpan>): List<InlineSpan> = spans.fold(mutableListOf()) { out, span ->
        val last = out.lastOrNull()
        // Example: PlainText("a"), PlainText("b"), BoldSpan("c") folds to PlainText("ab"),
        // BoldSpan("c").
        if (last is PlainText && span is PlainText) out[out.size - 1] = PlainText(last.text + span.text) else out.add(span)
        out
    }
}
