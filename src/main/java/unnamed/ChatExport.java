/*
 * Turns a chat session and its messages into a Markdown export and a matching file name. fileName
 * and toMarkdown both read the same SessionSummary, and neither calls the other. Both convert
 * epoch-millisecond timestamps using the caller's ZoneId. toMarkdown writes a header, drops empty
 * system messages, then gives each remaining message a heading, a body built in a separate buffer,
 * its attachments and any error. Tool-call previews rely on INPUT_PATH_KEYS and on the two
 * character limits.
 */
package unnamed;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import dev.opencode.android.model.MessageRole;

/**
 * Renders a chat as a single Markdown document: a metadata header, then one section per message.
 * Tool calls are summarized as the tool name, its state, a truncated input preview and, if present,
 * a truncated error line.
 */
public abstract class ChatExport {

    /**
     * JSON-object previews longer than this are cut to this length plus an ellipsis. Other inputs
     * are cut to this length with no ellipsis.
     */
    private static final int TOOL_INPUT_PREVIEW_CHARS = 200;
    /**
     * Tool error lines are cut to this length after newlines become spaces, with no ellipsis
     * added.
     */
    private static final int TOOL_ERROR_PREVIEW_CHARS = 200;

    /**
     * Filename-safe name built from the creation date, a slug of the chat title and the sanitized id,
     * joined by underscores. Empty parts are left out.
     */
    public static final String fileName(SessionSummary session, ZoneId zone) {
        // The day is taken in the given zone, so the same instant can give different dates in
        // different zones.
        var date = Instant.ofEpochMilli(session.createdAt)
                .atZone(zone).toLocalDate();
        // Lowercasing comes first, so that the character class only needs a-z and 0-9. Each run of
        // other characters becomes one dash, so "Fix: Login bug!" becomes "fix-login-bug-" before
        // trimming. A title written entirely in a non-Latin script reduces to dashes alone.
        // trimChar runs on both sides of the 48-character take.
        var slug = StringUtils2.trimChar(
                StringUtils2.take(48, StringUtils2.trimChar(
                        session.title.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-"), '-')),
                '-');
        // sanitize never returns an empty string, and a LocalDate's text is never empty. That
        // leaves the slug as the only part the filter below can drop.
        var safeId = sanitize(session.id);
        ArrayList nonEmpty = new ArrayList<>();
        for (Object part : TextUtils2.listOf(new String[]{date.toString(), slug, safeId})) {
            if (((String) part).length() > 0) {
                nonEmpty.add(part);
            }
        }
        // The surviving parts are joined with underscores. A title that slugs to nothing gives
        // just the date and the id.
        return CollectionUtils.joinToString(nonEmpty, "_", null, null, null, 62);
    }

    public static final String sanitize(String value) {
        // Each disallowed character becomes its own underscore, with no collapsing, so "a/b c"
        // becomes "a_b_c".
        var replaced = value.replaceAll("[^A-Za-z0-9_-]", "_");
        // Replacement never empties a non-empty string, so only an empty input reaches this
        // branch. The result then becomes "_" instead of an empty name part.
        if (replaced.length() == 0) return "_";
        return replaced;
    }

    /**
     * Formats a chat as Markdown. The header lists metadata; each message becomes a level-2
     * section. Parts are rendered inline in order: text as-is, reasoning under a collapsible
     * `<details>`, tool calls as a quoted line; skipped parts add nothing. Attachments are
     * rendered as a small bulleted list.
     */
    public static final String toMarkdown(SessionSummary session, List list, ZoneId zone) {
        var cost = session.cost;

        var sb = new StringBuilder();
        // Every timestamp in the document uses this minute-precision pattern in the caller's zone.
        var fmt = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(zone);

        sb.append("# ");
        // A blank title falls back to "Untitled chat" for the heading only. The id line still
        // follows.
        sb.append(StringUtils2.isBlank(session.title) ? "Untitled chat" : session.title);
        sb.append("\n\n");
        sb.append("- Chat ID: `");
        sb.append(session.id);
        sb.append("`\n");
        sb.append("- Created: ");
        sb.append(fmt.format(Instant.ofEpochMilli(session.createdAt)));
        sb.append("\n- Updated: ");
        sb.append(fmt.format(Instant.ofEpochMilli(session.updatedAt)));
        sb.append('\n');

        var chatModel = session.model;
        if (chatModel != null) {
            sb.append("- Model: ");
            sb.append(chatModel);
            sb.append('\n');
        }
        var parentId = session.parentId;
        if (parentId != null) {
            sb.append("- Subagent of: `");
            sb.append(parentId);
            sb.append("`\n");
        }
        // Cost appears only when it is positive. It is printed with four decimals under
        // Locale.ROOT, so the separator is always a dot. For example, 0.01234 prints as $0.0123.
        if (cost > 0.0) {
            sb.append("- Cost: $");
            sb.append(String.format(Locale.ROOT, "%.4f", cost));
            sb.append('\n');
        }

        // System messages with no text and no parts are left out.
        ArrayList filtered = new ArrayList<>();
        for (Object item : list) {
            ChatMessage candidate = (ChatMessage) item;
            // Attachments and error are not checked, so a system message with only attachments is
            // still dropped. A null body counts the same as a blank one.
            if (candidate.role == MessageRole.SYSTEM
                    && (candidate.bodyText == null || StringUtils2.isBlank(candidate.bodyText))
                    && candidate.parts.isEmpty()) {
                continue;
            }
            filtered.add(item);
        }
        for (Object item : filtered) {
            ChatMessage msg = (ChatMessage) item;
            String roleHeading;
            // Headings follow the enum ordinal. Ordinal 0 gives "You", 1 gives "Assistant" joined
            // with agent and model, and 2 and 3 give "System". Any other ordinal goes to
            // ErrorReporter.fail, and the method returns null.
            switch (msg.role.ordinal()) {
                case 0 -> roleHeading = "You";
                case 1 -> {
                    var chatModel1 = msg.model;
                    // The three candidates go through listOfNotNull and are joined with " · ". The
                    // model is converted with toString first and stays null when absent.
                    roleHeading = CollectionUtils.joinToString(ArrayUtils.listOfNotNull(new String[]{"Assistant", msg.agent, chatModel1 != null ? chatModel1.toString() : null}), " · ", null, null, null, 62);
                }
                case 2, 3 -> roleHeading = "System";
                default -> {
                    ErrorReporter.fail();
                    return null;
                }
            }

            List parts = msg.parts;
            List attachments = msg.attachments;

            // Each message section opens with a horizontal rule, then a level-2 heading made of
            // the role and the creation time.
            sb.append("\n---\n\n## ");
            sb.append(roleHeading);
            sb.append(" · ");
            sb.append(fmt.format(Instant.ofEpochMilli(msg.createdAt)));
            sb.append("\n\n");

            // The body is collected separately so that it can be trimmed and skipped as a whole
            // when blank.
            var body = new StringBuilder();
            String bodyText = msg.bodyText;

            // The plain body text is only used when the message has no text parts of its own.
            ArrayList textParts = new ArrayList();
            Iterator partIterator = parts.iterator();
            while (partIterator.hasNext()) {
                Object next = partIterator.next();
                if (next instanceof TextPart) {
                    textParts.add(next);
                }
            }
            // A text part counts here even when it is blank. A message whose only text parts are
            // blank therefore shows neither its body text nor those parts.
            boolean hasNoTextPart = textParts.isEmpty();
            if (hasNoTextPart && bodyText != null && !StringUtils2.isBlank(bodyText)) {
                body.append(bodyText);
                body.append("\n\n");
            }

            Iterator renderIterator = parts.iterator();
            while (renderIterator.hasNext()) {
                Object part = renderIterator.next();
                if (part instanceof TextPart) {
                    var text = ((TextPart) part).text;
                    if (!StringUtils2.isBlank(text)) {
                        // Text is trimmed, and each part is followed by a blank line. Blank parts
                        // add nothing.
                        body.append(StringUtils2.trim(text).toString());
                        body.append("\n\n");
                    }
                } else if (part instanceof ReasoningPart) {
                    var text = ((ReasoningPart) part).text;
                    if (!StringUtils2.isBlank(text)) {
                        body.append("<details><summary>Reasoning</summary>\n\n");
                        body.append(StringUtils2.trim(text).toString());
                        body.append("\n\n</details>\n\n");
                    }
                } else if (part instanceof ToolCallPart) {
                    body.append("> **Tool** `");
                    body.append(((ToolCallPart) part).toolName);
                    body.append("` · ");
                    // The status enum name is lowercased, so a constant named COMPLETED would
                    // print as "completed".
                    var toolState = ((ToolCallPart) part).status.name();
                    String stateLabel = toolState.toLowerCase(Locale.ROOT);
                    body.append(stateLabel);

                    var inputRaw = ((ToolCallPart) part).input;
                    String inputPreview = null;
                    kotlinx.serialization.json.JsonObject inputObject = null;
                    // Only a JSON object gets a key-based preview. Any other non-null input takes
                    // the toString branch below.
                    if (inputRaw instanceof kotlinx.serialization.json.JsonObject) {
                        inputObject = (kotlinx.serialization.json.JsonObject) inputRaw;
                    }
                    if (inputObject != null) {
                        // First key whose value is a string primitive wins.
                        String matchedKey = null;
                        // Keys are tried in INPUT_PATH_KEYS order. An input with both "path" and
                        // "command" strings therefore previews the command.
                        Iterator keyIterator = INPUT_PATH_KEYS.iterator();
                        while (keyIterator.hasNext()) {
                            String key = (String) keyIterator.next();
                            Object value = inputObject.get(key);
                            kotlinx.serialization.json.JsonPrimitive primitive;
                            if (value instanceof kotlinx.serialization.json.JsonPrimitive) {
                                primitive = (kotlinx.serialization.json.JsonPrimitive) value;
                            } else {
                                primitive = null;
                            }
                            if (primitive != null && primitive.isString()) {
                                matchedKey = key;
                                break;
                            }
                        }
                        String raw = null;
                        if (matchedKey != null) {
                            // getContent gives the string without JSON quotes.
                            raw = ((kotlinx.serialization.json.JsonPrimitive) inputObject.get(matchedKey)).getContent();
                        }
                        // When no key matches, the whole object's JSON text becomes the preview.
                        // An empty object gives no preview at all, and the backticked segment is
                        // left out.
                        if (raw == null) {
                            raw = inputObject.toString();
                            if (inputObject.isEmpty()) {
                                raw = null;
                            }
                        }
                        if (raw != null) {
                            // Newlines become spaces so the preview stays on the quoted line. A
                            // 250-character result keeps 200 characters plus the ellipsis.
                            inputPreview = StringReplacer.replaceAll(raw, "\n", " ");
                            if (inputPreview.length() > TOOL_INPUT_PREVIEW_CHARS) {
                                inputPreview = StringUtils2.take(TOOL_INPUT_PREVIEW_CHARS, inputPreview).concat("…");
                            }
                        }
                    } else if (inputRaw != null) {
                        // Inputs that are not JSON objects are cut without replacing newlines and
                        // without an ellipsis.
                        inputPreview = inputRaw.toString();
                        if (inputPreview != null) {
                            inputPreview = StringUtils2.take(TOOL_INPUT_PREVIEW_CHARS, inputPreview);
                        }
                    }

                    if (inputPreview != null) {
                        body.append(" · `");
                        // Backticks become single quotes so the preview cannot close the inline
                        // code span early.
                        String escaped = inputPreview.replace('`', '\'');
                        body.append(escaped);
                        body.append('`');
                    }
                    body.append('\n');
                    var errorMsg = ((ToolCallPart) part).error;
                    if (errorMsg != null) {
                        body.append("> Error: ");
                        var normalized = StringReplacer.replaceAll(errorMsg, "\n", " ");
                        body.append(StringUtils2.take(TOOL_ERROR_PREVIEW_CHARS, normalized));
                        body.append('\n');
                    }
                    // This blank line ends the quoted tool block, so the next part starts a new
                    // paragraph.
                    body.append('\n');
                } else if (part instanceof UnknownPart) {
                    // nothing to render
                } else {
                    // Any part type beyond the four handled here goes to ErrorReporter.fail, and
                    // toMarkdown returns null instead of a partial document.
                    ErrorReporter.fail();
                    return null;
                }
            }

            String rendered = body.toString();
            // A blank body is skipped, so a message with nothing to render shows only its heading,
            // attachments and error.
            if (!StringUtils2.isBlank(rendered)) {
                sb.append(StringUtils2.trim(rendered));
                sb.append('\n');
            }

            if (!attachments.isEmpty()) {
                sb.append("\nAttachments:\n");
                // Each attachment becomes one bullet: its name, then its path in backticks inside
                // parentheses.
                for (FileAttachment attachment : (List<FileAttachment>) attachments) {
                    sb.append("- ");
                    sb.append(attachment.name);
                    sb.append(" (`");
                    sb.append(attachment.path);
                    sb.append("`)\n");
                }
            }

            var error = msg.error;
            if (error != null) {
                sb.append("\n> **Error:** ");
                // Message errors keep their full length, unlike tool errors, and only their
                // newlines are flattened to spaces.
                sb.append(StringReplacer.replaceAll(error, "\n", " "));
                sb.append('\n');
            }
        }

        return sb.toString();
    }

    /**
     * Field names (case-sensitive, in priority order) inspected to extract a readable
     * preview from a tool call's input.
     */
    public static final List INPUT_PATH_KEYS = TextUtils2.listOf(new String[]{"command", "filePath", "file_path", "path", "url", "pattern", "query", "description"});

}
