/*
 * Turns Markdown into HTML fragments and full pages, and pulls the body or plain text back out of
 * HTML. markdownToHtml takes the block list from MarkdownRenderer.parseCodeFences and emits one
 * fragment per block. It recurses into quotes and uses splitTableRow with TABLE_DELIMITER_PATTERN
 * to spot pipe tables. wrapForFormat feeds that fragment to wrapHtmlDocument for one artifact kind
 * and splices a Content-Security-Policy meta tag into the result, handing every other kind to
 * ArtifactUtils.renderHtml. isCompatibleFormat pairs each artifact kind with the single export
 * format it accepts, and every method is static with no shared mutable state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class MarkdownHtml {
    /**
     * Matches a table delimiter row: optional outer pipes around one or more columns of at least
     * three dashes with optional alignment colons, so "| :--- | ---: |" matches but "|-|-|" does
     * not.
     */
    public static final RegexWrapper TABLE_DELIMITER_PATTERN = new RegexWrapper("^\\|?\\s*:?-{3,}:?\\s*(\\|\\s*:?-{3,}:?\\s*)*\\|?$");
    // Page script that converts the rendered DOM to Markdown, headed by the page title.
    public static final String HTML_TO_MARKDOWN_SCRIPT = "(function(){\nvar SKIP={script:1,style:1,noscript:1,template:1,head:1,svg:1,canvas:1,iframe:1,object:1,button:1,select:1,textarea:1,input:1};\nvar BLOCK={div:1,section:1,article:1,main:1,header:1,footer:1,nav:1,aside:1,figure:1,figcaption:1,form:1,fieldset:1,dl:1,dt:1,dd:1,details:1,summary:1,li:1};\nfunction hidden(e){var s=getComputedStyle(e);return s.display==='none'||s.visibility==='hidden';}\nfunction kids(e,d){var o='';for(var c=e.firstChild;c;c=c.nextSibling)o+=md(c,d);return o;}\nfunction blk(s){s=s.trim();return s?'\\n\\n'+s+'\\n\\n':'';}\nfunction table(t){var rows=[].slice.call(t.rows);if(!rows.length)return '';\n function cell(c){return kids(c,0).replace(/\\s+/g,' ').replace(/\\|/g,'\\\\|').trim();}\n var out=[];rows.forEach(function(r,i){var cs=[].slice.call(r.cells);out.push('| '+cs.map(cell).join(' | ')+' |');\n if(i===0)out.push('|'+cs.map(function(){return ' --- ';}).join('|')+'|');});return out.join('\\n');}\nfunction md(n,d){\n if(n.nodeType===3)return n.nodeValue.replace(/\\s+/g,' ').replace(/([\\\\`*])/g,'\\\\$1');\n if(n.nodeType!==1)return '';\n var t=n.tagName.toLowerCase();\n if(SKIP[t]||hidden(n))return '';\n var h=/^h([1-6])$/.exec(t);\n if(h)return blk('######'.slice(0,+h[1])+' '+kids(n,d).replace(/\\s+/g,' ').trim());\n var s;\n switch(t){\n case 'p':return blk(kids(n,d));\n case 'br':return '  \\n';\n case 'hr':return blk('---');\n case 'strong':case 'b':s=kids(n,d).trim();return s?'**'+s+'**':'';\n case 'em':case 'i':s=kids(n,d).trim();return s?'*'+s+'*':'';\n case 'code':return '`'+n.textContent+'`';\n case 'pre':return blk('```\\n'+n.textContent.replace(/\\n+$/,'')+'\\n```');\n case 'a':s=kids(n,d).trim();var href=n.getAttribute('href')||'';\n  return /^(https?:|mailto:)/i.test(href)&&s?'['+s+']('+href+')':s;\n case 'img':return n.alt||'';\n case 'blockquote':return blk(kids(n,d).trim().split('\\n').map(function(l){return '> '+l;}).join('\\n'));\n case 'ul':case 'ol':var i=0,o='';\n  for(var c=n.firstChild;c;c=c.nextSibling){if(c.nodeType===1&&c.tagName==='LI'&&!hidden(c)){i++;\n  o+='  '.repeat(d)+(t==='ol'?i+'. ':'- ')+kids(c,d+1).replace(/\\n{2,}/g,'\\n').trim()+'\\n';}}\n  return d?'\\n'+o:blk(o);\n case 'table':return blk(table(n));\n default:s=kids(n,d);return BLOCK[t]?blk(s):s;\n }\n}\nvar body=document.body?md(document.body,0).replace(/\\n[ \\t]+(?=\\n)/g,'\\n').replace(/\\n{3,}/g,'\\n\\n').trim():'';\nvar title=(document.title||'').trim();\nreturn (title&&body.indexOf('# ')!==0?'# '+title+'\\n\\n':'')+body+'\\n';\n})()";

    /**
     * Appends a dot and the format's extension to the name, so "notes" becomes "notes." followed
     * by that extension; nothing in the name is replaced, and a null name throws from getClass.
     */
    public static final String replaceDots(String str, ExportFormat format) {
        str.getClass();
        return HashUtils.concat(str, ".", format.extension);
    }

    /**
     * Parses the text into inline pieces with MarkdownRenderer.parseInline and joins what the
     * ArgumentFactory renders for each piece with no separator; heading text, table cells and list
     * items all pass through here.
     */
    public static final String escapeInline(String str) {
        return CollectionUtils.joinToString(MarkdownRenderer.parseInline(str), "", null, null, new ArgumentFactory((byte) 6), 30);
    }

    /**
     * Same parse and join as escapeInline, but each piece is rendered through a differently built
     * ArgumentFactory.
     */
    public static final String escapeAttribute(String str) {
        return CollectionUtils.joinToString(MarkdownRenderer.parseInline(str), "", null, null, new ArgumentFactory((byte) 11), 30);
    }

    /**
     * Each ArtifactKind ordinal accepts exactly one format: 0 needs HTML, 1 SVG, 2 MERMAID and 3
     * MARKDOWN, so kind 1 with HTML yields false. Any other ordinal reports an unmatched branch
     * and yields false, and a null format throws before the kind is read.
     */
    public static final boolean isCompatibleFormat(ArtifactKind kind, ExportFormat format) {
        format.getClass();
        switch (kind.ordinal()) {
            case 0:
                return format == ExportFormat.HTML;
            case 1:
                if (format != ExportFormat.SVG) {
                    return false;
                }
                break;
            case 2:
                if (format != ExportFormat.MERMAID) {
                    return false;
                }
                break;
            case 3:
                return format == ExportFormat.MARKDOWN;
            default:
                ErrorReporter.noWhenBranchMatched();
                return false;
        }
        return true;
    }

    /**
     * Renders each parsed block in order and concatenates the fragments, each ending in a newline;
     * a block of an unknown type ends the loop and makes the whole result null rather than partial
     * HTML.
     */
    public static final String markdownToHtml(String str) {
        str.getClass();
        StringBuilder sb = new StringBuilder();
        ArrayList blocks = MarkdownRenderer.parseCodeFences(str);
        for (Object obj : blocks) {
            if (obj instanceof NumberedItem) {
                NumberedItem heading = (NumberedItem) obj;
                // The level goes into the tag name unchecked, so level 2 with text "Intro" becomes
                // "<h2>", the escaped "Intro", then "</h2>".
                int level = heading.level;
                sb.append("<h" + level + ">" + escapeInline(heading.text) + "</h" + level + ">\n");
            } else {
                boolean isParagraph = obj instanceof ParagraphBlock;
                String fragment = null;
                if (isParagraph) {
                    String text = ((ParagraphBlock) obj).text;
                    Iterable lines = StringUtils2.lines(text);
                    // Lines are trimmed before the checks so indented table rows still start with
                    // '|' and still match the delimiter pattern.
                    ArrayList<String> trimmedLines = new ArrayList<String>(CollectionSizes.sizeOrDefault(lines, 10));
                    for (String line : (Iterable<String>) lines) {
                        trimmedLines.add(StringUtils2.trim(line).toString());
                    }

                    // Two or more lines that all start with '|' and a delimiter row as second line form a table
                    if (trimmedLines.size() >= 2) {
                        boolean allPiped = true;
                        for (String line : trimmedLines) {
                            if (!StringPrefixUtils.startsWith(line, "|", false)) {
                                allPiped = false;
                                break;
                            }
                        }
                        // Example: "| a | b |", "|---|---|", "| 1 | 2 |" passes both checks; the
                        // first line gives th cells a and b, the second is skipped, and the third
                        // gives one body row with td cells 1 and 2. Rows are not padded or cut to
                        // the header's width.
                        if (allPiped && MarkdownHtml.TABLE_DELIMITER_PATTERN.matches(trimmedLines.get(1))) {
                            StringBuilder tableHtml = new StringBuilder();
                            tableHtml.append("<table><thead><tr>");
                            ArrayList headers = splitTableRow(trimmedLines.get(0));
                            for (Object header : headers) {
                                tableHtml.append("<th>" + escapeInline((String) header) + "</th>");
                            }
                            tableHtml.append("</tr></thead><tbody>");
                            // drop(2) skips the header and delimiter rows, so a table with only
                            // those two lines still gets an empty tbody.
                            Iterator rows = CollectionUtils.drop(2, trimmedLines).iterator();
                            while (rows.hasNext()) {
                                tableHtml.append("<tr>");
                                ArrayList cells = splitTableRow((String) rows.next());
                                for (Object cell : cells) {
                                    tableHtml.append("<td>" + escapeInline((String) cell) + "</td>");
                                }
                                tableHtml.append("</tr>");
                            }
                            tableHtml.append("</tbody></table>\n");
                            String table = tableHtml.toString();
                            fragment = table;
                        }
                    }
                    if (fragment == null) {
                        // Non-table paragraphs use the original untrimmed lines, joined by
                        // newlines inside a single p element.
                        fragment = HashUtils.concat("<p>", CollectionUtils.joinToString(StringUtils2.lines(text), "\n", null, null, new ArgumentFactory((byte) 12), 30), "</p>\n");
                    }
                    sb.append(fragment);
                } else if (obj instanceof TextBlock) {
                    // The quote's text is parsed again as a whole document, so a quote can hold
                    // headings, lists, tables and further quotes.
                    sb.append("<blockquote>\n" + markdownToHtml(((TextBlock) obj).text) + "</blockquote>\n");
                } else if (Objects2.areEqual(obj, RuleItem.INSTANCE)) {
                    sb.append("<hr>\n");
                } else if (obj instanceof CodeBlockItem) {
                    CodeBlockItem code = (CodeBlockItem) obj;
                    String language = code.language;
                    // fragment is still null here because it is reset on each iteration; without a
                    // language the code tag gets no class attribute.
                    if (language != null) {
                        fragment = HashUtils.concat(" class=\"language-", ArtifactUtils.escapeHtml(language), "\"");
                    }
                    if (fragment == null) {
                        fragment = "";
                    }
                    // Both the language and the code are HTML-escaped, and the code never goes
                    // through inline parsing, so Markdown inside a fence stays literal.
                    sb.append(ArcPaths.concat("<pre><code", fragment, ">", ArtifactUtils.escapeHtml(code.code), "</code></pre>\n"));
                } else if (obj instanceof ListBlock) {
                    Iterable items = ((ListBlock) obj).items;
                    StringBuilder listHtml = new StringBuilder();
                    // A stack of the open list tags, "ul" or "ol", one per nesting level; its size
                    // is the current depth, and every open level still has an unclosed li.
                    MutableQueue openTags = new MutableQueue();
                    for (Iterator iterator = items.iterator(); iterator.hasNext(); ) {
                        ListItem item = (ListItem) iterator.next();
                        String tag = item.ordered ? "ol" : "ul";
                        // Close lists deeper than the item, then continue or switch the list at its depth
                        int targetDepth = Math.min(item.indent, openTags.size) + 1;
                        int depth;
                        while (true) {
                            depth = openTags.size;
                            if (depth <= targetDepth) {
                                break;
                            } else {
                                listHtml.append("</li></" + openTags.removeLast() + ">");
                            }
                        }
                        // Trace for items a (indent 0, ul), b (indent 1, ul), c (indent 0, ol): a
                        // opens a ul; b has target 2 above depth 1, so it opens a nested ul; c
                        // closes the inner ul, finds ul where ol is wanted at depth 1 and swaps
                        // it. Result: <ul><li>a<ul><li>b</li></ul></li></ul><ol><li>c</li></ol>.
                        // Since the target is at most depth plus one, an indent jump of several
                        // levels opens only one new list.
                        if (depth == targetDepth) {
                            // The stack is not empty here, because depth equals a target of at
                            // least 1, so last() always has a tag to compare.
                            if (Objects2.areEqual(openTags.last(), tag)) {
                                listHtml.append("</li>");
                            } else {
                                listHtml.append("</li></" + openTags.removeLast() + "><" + tag + ">");
                                openTags.addLast(tag);
                            }
                        } else {
                            listHtml.append("<" + tag + ">");
                            openTags.addLast(tag);
                        }
                        listHtml.append("<li>");
                        listHtml.append(escapeInline(item.text));
                    }
                    // Closes every list still open after the last item, innermost first, so the
                    // emitted tags balance.
                    while (!openTags.isEmpty()) {
                        listHtml.append("</li></" + openTags.removeLast() + ">");
                    }
                    sb.append(listHtml.append("\n").toString());
                } else {
                    ErrorReporter.noWhenBranchMatched();
                    return null;
                }
            }
        }
        return sb.toString();
    }

    /**
     * Parses the text into blocks and rebuilds it with a blank line between the rendered blocks
     * and one trailing newline.
     */
    public static final String joinBlocks(String str) {
        str.getClass();
        ArrayList blocks = MarkdownRenderer.parseCodeFences(str);
        return CollectionUtils.joinToString(blocks, "\n\n", null, null, new ArgumentFactory((byte) 7), 30).concat("\n");
    }

    public static final String wrapForFormat(ArtifactKind kind, String markdown, String title) {
        markdown.getClass();
        title.getClass();
        // Only the kind mapped to 2 becomes a full HTML page. The policy in its head blocks network
        // connections, forms and base changes. It allows scripts, styles and fonts only inline or
        // from the two listed hosts, and images and media only from data: and blob:.
        switch (cl.$SwitchMap$unnamed$sl[kind.ordinal()]) {
            case 2:
                String page = wrapHtmlDocument(title, markdownToHtml(markdown));
                // The policy tag goes right after the charset declaration so the charset stays
                // first in the head; wrapHtmlDocument writes that exact tag into its head.
                int at = page.indexOf("<meta charset=\"utf-8\">") + "<meta charset=\"utf-8\">".length();
                return page.substring(0, at) + "\n<meta http-equiv=\"Content-Security-Policy\" content=\"default-src 'none'; script-src 'unsafe-inline' https://cdnjs.cloudflare.com https://cdn.jsdelivr.net; style-src 'unsafe-inline' https://cdnjs.cloudflare.com https://cdn.jsdelivr.net; img-src data: blob:; font-src data: https://cdnjs.cloudflare.com https://cdn.jsdelivr.net; media-src data: blob:; connect-src 'none'; object-src 'none'; base-uri 'none'; form-action 'none'\">" + page.substring(at);
            default:
                // Every other kind is rendered by ArtifactUtils.renderHtml from the raw markdown
                // with the flag false; the title is not used on this path.
                return ArtifactUtils.renderHtml(kind, markdown, false);
        }
    }

    /**
     * Builds a standalone page from the escaped title, a fixed stylesheet and the body; the body
     * is inserted unescaped, so it must already be HTML.
     */
    public static final String wrapHtmlDocument(String title, String body) {
        title.getClass();
        String escapedTitle = ArtifactUtils.escapeHtml(title);
        // trimIndent removes the four-space indent and the leading blank line. The stylesheet
        // defines colour variables for light mode, overrides them under a dark colour-scheme media
        // query, and resets them to black on white for print.
        String head = IndentUtils.trimIndent("\n    <!doctype html>\n    <html lang=\"en\">\n    <head>\n    <meta charset=\"utf-8\">\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">\n    <title>"
                + escapedTitle
                + "</title>\n    <style>:root{color-scheme:light dark;--fg:#1a1a1a;--muted:#5f6368;--bg:#fff;--code:#f3f4f6;--line:#d8dadf;--link:#1a5fd0}@media (prefers-color-scheme:dark){:root{--fg:#e6e6e6;--muted:#a0a4ab;--bg:#121212;--code:#1f2125;--line:#3a3d42;--link:#8ab4f8}}body{margin:0;background:var(--bg);color:var(--fg);font:16px/1.65 system-ui,-apple-system,'Segoe UI',Roboto,sans-serif}main{max-width:760px;margin:0 auto;padding:32px 16px}h1,h2,h3,h4{line-height:1.25;margin:1.6em 0 .6em}h1{font-size:1.9em;margin-top:0}a{color:var(--link)}code{font:.9em ui-monospace,Menlo,Consolas,monospace;background:var(--code);padding:.1em .35em;border-radius:4px}pre{background:var(--code);padding:12px 14px;border-radius:8px;overflow:auto}pre code{padding:0;background:none}blockquote{margin:1em 0;padding:.2em 1em;border-left:3px solid var(--line);color:var(--muted)}hr{border:0;border-top:1px solid var(--line);margin:2em 0}table{border-collapse:collapse;width:100%;margin:1em 0}th,td{border:1px solid var(--line);padding:6px 10px;text-align:left}figure{margin:0}img{max-width:100%;height:auto;display:block;margin:0 auto}@page{margin:16mm}@media print{:root{--fg:#000;--bg:#fff;--code:#f3f4f6;--line:#ccc;--link:#000}main{max-width:none;padding:0}pre{white-space:pre-wrap}}</style>\n    </head>\n    <body>\n    <main>\n");
        StringBuilder sb = new StringBuilder(head);
        sb.append("\n");
        sb.append(body);
        sb.append("\n</main>\n</body>\n</html>\n");
        return sb.toString();
    }

    /** The inside of an HTML artifact's body element, or the whole source when it has none. */
    public static final String htmlBody(String html) {
        // Case-insensitive and lazy, so group 1 stops at the first closing body tag, or runs to
        // the end of input when none follows; "<BODY class=x>hi</body>" yields "hi".
        java.util.regex.Matcher body = java.util.regex.Pattern.compile("<body[^>]*>([\\s\\S]*?)(?:</body>|$)", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(html);
        return body.find() ? body.group(1) : html;
    }

    /**
     * The text of an HTML artifact without its scripts, styles and tags, entities decoded, blank runs cut to one
     * empty line, ending in one newline.
     */
    public static final String htmlToText(String html) {
        // Script, style and template elements go first with their contents, since stripping tags
        // first would leave their code as text; the back-reference makes each match end at the
        // same element's closing tag. Breaks and block ends become newlines before the remaining
        // tags are dropped.
        String text = htmlBody(html).replaceAll("(?is)<(script|style|template)[^>]*>.*?</\\1>", "")
                .replaceAll("(?i)<br\\s*/?>|</(p|div|h[1-6]|li|tr|pre|blockquote)>", "\n").replaceAll("<[^>]*>", "");
        // &amp; is decoded last so "&amp;lt;" becomes the literal text "&lt;" rather than "<";
        // other entities stay as written.
        text = text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
        // Spaces and tabs before each newline are removed first, so lines holding only whitespace
        // become empty and the three-newline collapse catches them.
        return text.replaceAll("[ \\t]+\n", "\n").replaceAll("\n{3,}", "\n\n").trim() + "\n";
    }

    /**
     * Removes one pipe from each end, splits on the rest and trims each cell: "| a |  b |" gives
     * ["a", "b"], and "| a || b |" gives ["a", "", "b"].
     */
    public static final ArrayList splitTableRow(String str) {
        Iterable parts = StringUtils2.split(StringUtils2.removeSuffix(StringUtils2.removePrefix(str, "|"), "|"), new String[]{"|"});
        ArrayList<String> cells = new ArrayList<String>(CollectionSizes.sizeOrDefault(parts, 10));
        for (Object next : parts) {
            cells.add(StringUtils2.trim((String) next).toString());
        }
        return cells;
    }
}
