/*
 * Implements Function1 so one instance can serve as a join's element transform; the switch on the
 * kind byte picks the rendering, then instanceof checks pick the span or block type.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * The element formatters of MarkdownHtml's joins: kind 6 writes an inline span as HTML, 11 as plain text, 12 a
 * paragraph line as HTML, 7 a block as plain text.
 */
public final class ArgumentFactory implements Function1<Object, CharSequence> {
    public final byte kind;

    public ArgumentFactory(byte kind) {
        this.kind = kind;
    }

    /**
     * For kinds 6 and 11 an item of none of the four span types is cast to PlainText, so any other
     * type throws ClassCastException; kind 12 needs a String.
     */
    @Override
    public CharSequence invoke(Object item) {
        switch (kind) {
            case 6:
                if (item instanceof CodeSpan) return "<code>" + ArtifactUtils.escapeHtml(((CodeSpan) item).text) + "</code>";
                if (item instanceof BoldSpan) return "<strong>" + ArtifactUtils.escapeHtml(((BoldSpan) item).text) + "</strong>";
                if (item instanceof ItalicSpan) return "<em>" + ArtifactUtils.escapeHtml(((ItalicSpan) item).text) + "</em>";
                if (item instanceof LinkSpan) {
                    LinkSpan link = (LinkSpan) item;
                    // The URL goes through the same escapeHtml as the text before it sits inside
                    // the double-quoted href.
                    return "<a href=\"" + ArtifactUtils.escapeHtml(link.url) + "\">" + ArtifactUtils.escapeHtml(link.text) + "</a>";
                }
                return ArtifactUtils.escapeHtml(((PlainText) item).text);
            case 11:
                if (item instanceof CodeSpan) return ((CodeSpan) item).text;
                if (item instanceof BoldSpan) return ((BoldSpan) item).text;
                if (item instanceof ItalicSpan) return ((ItalicSpan) item).text;
                if (item instanceof LinkSpan) return ((LinkSpan) item).text;
                return ((PlainText) item).text;
            case 12:
                return MarkdownHtml.escapeInline((String) item);
            // Kinds other than 6, 11 and 12 land here: code blocks return their code unescaped,
            // the other text blocks go through escapeAttribute, and an unknown block gives an
            // empty string.
            default:
                if (item instanceof CodeBlockItem) return ((CodeBlockItem) item).code;
                if (item instanceof NumberedItem) return MarkdownHtml.escapeAttribute(((NumberedItem) item).text);
                if (item instanceof ParagraphBlock) return MarkdownHtml.escapeAttribute(((ParagraphBlock) item).text);
                if (item instanceof TextBlock) return MarkdownHtml.escapeAttribute(((TextBlock) item).text);
                if (item instanceof ListBlock) {
                    StringBuilder list = new StringBuilder();
                    for (ListItem listItem : ((ListBlock) item).items) {
                        // One line per item, newline-separated with none trailing: two spaces per
                        // indent level, the marker, a space, the text, so indent 1, marker "-" and
                        // text "a" give "  - a".
                        if (list.length() > 0) list.append('\n');
                        list.append(kotlin.text.StringsKt.repeat("  ", listItem.indent)).append(listItem.marker).append(' ').append(MarkdownHtml.escapeAttribute(listItem.text));
                    }
                    return list;
                }
                return "";
        }
    }
}
