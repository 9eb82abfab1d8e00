/*
 * Turns a markdown string into Compose UI. parseCodeFences splits the text at fenced code and
 * hands each stretch between fences to parseBlocks. parseBlocks walks the lines with the pattern
 * fields and keeps pending paragraph, quote and list accumulators, which the flush helpers turn
 * into blocks. markdownBlocks remembers the parsed list for the current string and draws each
 * block. Text blocks pass through toAnnotatedString and parseInline for inline styles, and fenced
 * blocks go to codeBlock, which tokenizes and colors the code and adds a copy button.
 */
package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import dev.opencode.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the patterns, parsers and composables as static members. Parsing state lives only in local
 * accumulators, and UI state lives in the caller's composition.
 */
public abstract class MarkdownRenderer {
    /**
     * Group 1 is the info string up to the line end and group 2 is the body, matched lazily up to
     * the next ``` or the end anchor. An unclosed fence therefore runs to the end. Example:
     * "```kt\nval x = 1\n```" gives group 1 "kt" and group 2 "val x = 1\n".
     */
    public static final sr2 codeFenceRegex = new sr2("```([^\\n]*)\\n?([\\s\\S]*?)(?:```|$)");
    /**
     * Matches 1 to 6 hashes followed by whitespace. Trailing closing hashes and spaces are
     * stripped from group 2, so "## Title ##" gives level 2 and "Title". "#Title" does not match,
     * and neither does "####### x", because the seventh '#' is not whitespace.
     */
    public static final sr2 headingRegex = new sr2("^(#{1,6})\\s+(.*?)\\s*#*\\s*$");
    /**
     * Group 1 is the leading indentation and group 2 is the item text. A marker must be followed
     * by whitespace, so "**bold**" or "-x" at the start of a line is not a bullet.
     */
    public static final sr2 bulletRegex = new sr2("^(\\s*)[-*+]\\s+(.*)$");
    /**
     * Allows 1 to 4 digits followed by '.' or ')'. Group 1 is the indentation, group 2 the number
     * and group 3 the text. "12) Step" gives "12" and "Step".
     */
    public static final sr2 orderedItemRegex = new sr2("^(\\s*)(\\d{1,4})[.)]\\s+(.*)$");
    /**
     * Needs at least three copies of the same character from "-*_", with optional spaces between
     * them and at most three leading spaces. "- - -" and "***" match, while "--" and "-*-" do not.
     */
    public static final sr2 horizontalRuleRegex = new sr2("^\\s{0,3}([-*_])(\\s*\\1){2,}\\s*$");
    /**
     * Group 1 is the text after '>' and one optional space. A line holding only ">" yields an
     * empty group 1.
     */
    public static final sr2 quoteRegex = new sr2("^\\s{0,3}>\\s?(.*)$");
    /**
     * Alternatives in order: group 1 inline code, groups 2 and 3 bold with ** or __, groups 4 and
     * 5 link text and target, groups 6 and 7 italic with * or _, and group 8 a bare http(s) URL.
     * The single-marker italic forms must not touch word characters or a doubled marker. That
     * keeps snake_case_name and a*b*c as plain text. Bold content cannot contain its own marker
     * character, so italic nested inside bold stays literal.
     */
    public static final sr2 inlineRegex = new sr2("`([^`\\n]+)`|\\*\\*([^*\\n]+)\\*\\*|__([^_\\n]+)__|\\[([^\\]\\n]+)\\]\\(([^)\\s]+)\\)|(?<![*\\w])\\*(?![\\s*])([^*\\n]+?)\\*(?![*\\w])|(?<![_\\w])_(?![\\s_])([^_\\n]+?)_(?![_\\w])|(https?://[^\\s<>()\\[\\]]+)");

    /**
     * Draws one fenced block: a bordered box with a header row (label, copied hint, copy button)
     * above the highlighted code. A null language shows the chat_code string and gets no
     * highlighting. Highlighting is rebuilt only when the code, the language or the color set
     * changes.
     */
    public static final void codeBlock(String code, String language, Composer composer, int flags) {
        String label = language;
        composer = composer.startRestartGroup(829853748);
        // changed(code) adds 4 and changed(language) adds 32. Further down, these bits decide when
        // the copy action and the highlighted text are rebuilt.
        int changed = flags | (composer.changed(code) ? 4 : 2) | (composer.changed(language) ? 32 : 16);
        if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x13) != 18)) {
            Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The copied flag is remembered once, starting false, so it survives recomposition.
            // Both the copy action and the button read and write this same state.
            Object copiedState = composer.rememberedValue();
            Object empty = ComposerSentinels.EMPTY;
            if (copiedState == empty) {
                copiedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(copiedState);
            }
            MutableState<Boolean> copied = (MutableState<Boolean>) copiedState;
            Boolean copiedValue = (Boolean) copied.getValue();
            copiedValue.getClass();
            Object hideEffect = composer.rememberedValue();
            if (hideEffect == empty) {
                // The effect object is created once and holds the same copied state.
                // LaunchedEffect is keyed on copiedValue, so the effect restarts every time the
                // flag flips.
                hideEffect = new HideAfterDelay(copied, null, (byte) 1);
                composer.updateRememberedValue(hideEffect);
            }
            EffectsKt.LaunchedEffect(copiedValue, (Function2) hideEffect, composer, 0);
            // The box clips to a 12-radius rounded shape before the border and background are
            // applied. Because of that order, the square background drawn later stays inside the
            // rounded corners.
            Shape shape = MarkdownCompose.rounded(12.0F);
            Modifier fillWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Modifier clipped = ClipKt.clip(fillWidth, shape);
            long borderColor = MarkdownCompose.outlineVariant(composer, 0);
            Modifier bordered = MarkdownCompose.border(clipped, 1.0F, borderColor, shape);
            long background = MarkdownCompose.surfaceContainerLow(composer, 0);
            Shape rectangle = RectangleShapeKt.getRectangleShape();
            Modifier columnModifier = MarkdownCompose.background(bordered, background, rectangle);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            Modifier columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier);
            m60.c.getClass();
            // Each startReusableNode must be closed by a matching endNode. This column node is
            // closed at the end of the method, after the code text, and the header row opened
            // below is closed right after the copy button.
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            uv0.D(setMeasurePolicy, composer, columnPolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            uv0.D(setLocals, composer, columnLocals);
            Integer columnHash = columnKeyHash;
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            uv0.D(setKeyHash, composer, columnHash);
            uv0.A(composer);
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            uv0.D(setModifier, composer, columnMaterialized);
            // Header row: language label, "copied" hint and copy button
            Modifier headerModifier = MarkdownCompose.padding(MarkdownCompose.background(fillWidth, MarkdownCompose.surfaceContainerHighest(composer, 0), rectangle), 12.0F, 0.0F, 0.0F, 0.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // The row's children are centered vertically, so the label, hint and button line up
            // whatever their heights.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int rowKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            uv0.D(setMeasurePolicy, composer, rowPolicy);
            uv0.D(setLocals, composer, rowLocals);
            uv0.D(setKeyHash, composer, rowKeyHash);
            uv0.D(setModifier, composer, rowMaterialized);
            // Only a null language falls back to the localized chat_code label. A non-null
            // language is shown exactly as passed, and parseCodeFences has already trimmed it and
            // turned a blank one into null.
            if (language == null) {
                composer.startReplaceGroup(-1850201060);
                label = StringResources_androidKt.stringResource(R.string.chat_code, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1850201432);
                composer.endReplaceGroup();
            }
            TextStyle labelStyle = MarkdownCompose.typography(composer, 0).getLabelMedium();
            long labelColor = MarkdownCompose.onSurfaceVariant(composer, 0);
            // The label takes weight 1 and fills the free width, which pushes the copied hint and
            // the copy button to the end of the row.
            MarkdownCompose.text(label, new LayoutWeightElement(1.0F, true), labelColor, labelStyle, composer, 0);
            // The hint is composed only while the copied flag is true. The replace groups keep the
            // two branches' slots apart when the flag toggles.
            if ((Boolean) copied.getValue()) {
                composer.startReplaceGroup(-1521384497);
                String copiedText = tv0.x(R.string.chat_copied, composer);
                TextStyle copiedStyle = MarkdownCompose.typography(composer, 0).getLabelMedium();
                MarkdownCompose.text(copiedText, Modifier.Companion, MarkdownCompose.primary(composer, 0), copiedStyle, composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1521162072);
                composer.endReplaceGroup();
            }
            boolean contextChanged = composer.changedInstance(context);
            int codeChanged = changed & 0xe;
            // The action captures context and code. It is recreated when the context instance
            // changes or when changed(code) contributed 4, so a reused block never copies the text
            // it showed before.
            boolean copyInvalid = contextChanged | codeChanged == 4;
            Object copyAction = composer.rememberedValue();
            if (copyInvalid || copyAction == empty) {
                copyAction = new CopyAction(context, code, copied, (byte) 3);
                composer.updateRememberedValue(copyAction);
            }
            // The button gets both the action and the copied state.
            MarkdownCompose.copyButton((Function0) copyAction, copied, composer, 0);
            composer.endNode();
            CodeColors.Companion codeColorsCompanion = CodeColors.Companion;
            ColorScheme themeColors = MarkdownCompose.colorScheme(composer, 0);
            codeColorsCompanion.getClass();
            themeColors.getClass();
            // Keywords use primary, strings tertiary, comments onSurfaceVariant and numbers the
            // error color. The colors are read from the current theme on every composition, and a
            // theme change counts as a new CodeColors for the cache check below.
            long keywordColor = MarkdownCompose.primary(composer, 0);
            long stringColor = MarkdownCompose.tertiary(composer, 0);
            long commentColor = MarkdownCompose.onSurfaceVariant(composer, 0);
            long numberColor = MarkdownCompose.error(composer, 0);
            CodeColors codeColors = new CodeColors(keywordColor, stringColor, commentColor, numberColor);
            // A change in the language bits (32), the code bits (4) or the colors invalidates the
            // remembered highlighted string.
            boolean highlightInvalid = (changed & 0x70) == 32 | codeChanged == 4 | composer.changed(codeColors);
            Object highlighted = composer.rememberedValue();
            if (highlightInvalid || highlighted == empty) {
                LanguageRules kotlinRules = CodeLanguages.KOTLIN;
                code.getClass();
                LanguageRules shellRules = CodeLanguages.SHELL;
                LanguageRules goRules = CodeLanguages.GO;
                String trimmedLanguage;
                String languageKey;
                // The key is trimmed, lowercased with Locale.ROOT and cut at the first space. "
                // Python title=x" therefore becomes "python", and a tag like "C++" ends up with no
                // rules.
                if (language != null && (trimmedLanguage = StringsKt.trim(language).toString()) != null) {
                    String lowerCase = trimmedLanguage.toLowerCase(Locale.ROOT);
                    lowerCase.getClass();
                    languageKey = StringsKt.substringBefore(lowerCase, ' ', lowerCase);
                } else {
                    languageKey = null;
                }
                // Maps the fence's language tag to its highlighting rules
                LanguageRules rules;
                if (languageKey == null) {
                    rules = null;
                } else {
                    switch (languageKey) {
                        case "kotlin":
                        case "kt":
                        case "kts":
                            rules = CodeLanguages.KOTLIN;
                            break;
                        case "java":
                            rules = CodeLanguages.JAVA;
                            break;
                        case "javascript":
                        case "js":
                        case "cjs":
                        case "jsx":
                        case "mjs":
                        case "node":
                            rules = CodeLanguages.JAVASCRIPT;
                            break;
                        case "typescript":
                        case "ts":
                        case "mts":
                        case "tsx":
                            rules = CodeLanguages.TYPESCRIPT;
                            break;
                        case "python":
                        case "python3":
                        case "py":
                            rules = CodeLanguages.PYTHON;
                            break;
                        case "shellscript":
                        case "sh":
                        case "zsh":
                        case "bash":
                        case "shell":
                        case "console":
                            rules = shellRules;
                            break;
                        case "json":
                        case "json5":
                        case "jsonc":
                            rules = CodeLanguages.JSON;
                            break;
                        case "golang":
                        case "go":
                            rules = goRules;
                            break;
                        case "rs":
                        case "rust":
                            rules = CodeLanguages.RUST;
                            break;
                        // Any tag not listed here gets null rules, so the code is shown without
                        // token colors.
                        default:
                            rules = null;
                            break;
                    }
                }
                // Tokenizes the code into comments, strings, numbers and keywords
                Iterable tokens;
                // Without rules, the token list is empty and the code is displayed unstyled.
                if (rules == null) {
                    tokens = EmptyList.INSTANCE;
                } else {
                    List lineComments = rules.lineComments;
                    ArrayList<Token> found = new ArrayList<>();
                    int length = code.length();
                    int pos = 0;
                    // At each position the checks run in a fixed order: block comment, line
                    // comment, triple-quoted string, string or char literal, number, identifier.
                    // Any other character is skipped one at a time. Each branch sets pos past what
                    // it consumed, so text inside comments and strings is never scanned for
                    // keywords.
                    while (pos < length) {
                        char ch = code.charAt(pos);
                        Pair<String, String> blockComment = rules.blockComment;
                        TokenType commentType = TokenType.COMMENT;
                        if (blockComment != null) {
                            Object close = blockComment.getSecond();
                            String open = (String) blockComment.getFirst();
                            if (StringsKt.startsWith(code, open, pos, false)) {
                                String closeText = (String) close;
                                int closeIndex = StringsKt.indexOf(code, closeText, open.length() + pos, false);
                                int end;
                                // An unclosed block comment colors everything to the end of the
                                // code.
                                if (closeIndex < 0) {
                                    end = length;
                                } else {
                                    end = closeText.length() + closeIndex;
                                }
                                found.add(new Token(commentType, pos, end));
                                pos = end;
                                continue;
                            }
                        }
                        // Line comments, in some languages only after whitespace or ';'
                        if (!lineComments.isEmpty()) {
                            boolean matched = false;
                            Iterator iterator = lineComments.iterator();
                            while (iterator.hasNext()) {
                                if (StringsKt.startsWith(code, (String) iterator.next(), pos, false)) {
                                    matched = true;
                                    break;
                                }
                            }
                            // With wordBoundaryComments, a marker counts only at the very start or
                            // after whitespace or ';'. With a "#" marker, "x # note" is a comment,
                            // but in "a#b" the '#' stays code.
                            if (matched && rules.wordBoundaryComments && pos != 0) {
                                int before = pos - 1;
                                if (!CharsKt.isWhitespace(code.charAt(before)) && code.charAt(before) != ';') {
                                    matched = false;
                                }
                            }
                            if (matched) {
                                // The comment token stops before the newline, and the newline
                                // itself is left to the main loop.
                                int lineEnd = StringsKt.indexOf(code, '\n', pos, false);
                                if (lineEnd < 0) {
                                    lineEnd = length;
                                }
                                found.add(new Token(commentType, pos, lineEnd));
                                pos = lineEnd;
                                continue;
                            }
                        }
                        TokenType stringType = TokenType.STRING;
                        // Triple quotes need tripleQuoted rules. A ''' opener counts only when the
                        // language uses "#" line comments, while a """ opener counts whenever
                        // tripleQuoted is set.
                        if (rules.tripleQuoted && (StringsKt.startsWith(code, "\"\"\"", pos, false) || StringsKt.startsWith(code, "'''", pos, false))
                                && (ch == '"' || lineComments.contains("#"))) {
                            int afterOpen = pos + 3;
                            // The close search looks for the same three characters as the opener,
                            // starting right after it. Three is added to include the closer, and
                            // an unclosed string runs to the end.
                            int end = StringsKt.indexOf(code, code.substring(pos, afterOpen), afterOpen, false);
                            if (end < 0) {
                                end = length;
                            } else {
                                end += 3;
                            }
                            found.add(new Token(stringType, pos, end));
                            pos = end;
                            continue;
                        }
                        // opensString is true when the character is one of the language's string
                        // delimiters.
                        boolean opensString = StringsKt.contains(rules.stringDelims, ch, false);
                        // A single quote only starts a string where it forms a character literal
                        if (opensString && rules.charLiterals && ch == '\'') {
                            // Under charLiterals, an apostrophe starts a literal only in the form
                            // 'x' or as an escape. Otherwise it is skipped, so a lone apostrophe
                            // or a form like 'a in code does not color the rest of the line.
                            int afterNext = pos + 2;
                            if (afterNext >= code.length()) {
                                opensString = false;
                            } else if (code.charAt(pos + 1) == '\\') {
                                int closeQuote = StringsKt.indexOf(code, '\'', afterNext, false);
                                if (closeQuote > pos + 12 || pos + 3 > closeQuote) {
                                    opensString = false;
                                }
                            } else if (code.charAt(afterNext) != '\'') {
                                opensString = false;
                            }
                        }
                        if (opensString) {
                            // Delimiters listed in charDelims may span newlines. All other strings
                            // end at an unescaped newline.
                            boolean multiline = StringsKt.contains(rules.charDelims, ch, false);
                            // Go raw strings in backticks have no escapes
                            int escapes = ch == '`' && rules == goRules ? 0 : 1;
                            char quote = code.charAt(pos);
                            int end = pos + 1;
                            while (true) {
                                if (end >= code.length()) {
                                    end = code.length();
                                    break;
                                }
                                char current = code.charAt(end);
                                // Skipping two characters can step past the end on a trailing
                                // backslash. The length check at the top of the loop then clamps
                                // end to the code length.
                                if (escapes != 0 && current == '\\') {
                                    end += 2;
                                } else {
                                    if (current == quote) {
                                        end++;
                                        break;
                                    }
                                    // An unterminated single-line string stops before the newline
                                    // and leaves it uncolored.
                                    if (current == '\n' && !multiline) {
                                        break;
                                    }
                                    end++;
                                }
                            }
                            found.add(new Token(stringType, pos, end));
                            pos = end;
                            continue;
                        }
                        boolean numberStart = false;
                        // A digit starts a number only when it is not preceded by a letter, digit,
                        // '_' or '$'. Digits inside identifiers are usually consumed earlier by
                        // the identifier scan anyway.
                        if (Character.isDigit(ch)) {
                            numberStart = true;
                            if (pos != 0) {
                                char before = code.charAt(pos - 1);
                                if (Character.isLetterOrDigit(before) || before == '_' || before == '$') {
                                    numberStart = false;
                                }
                            }
                        }
                        int end;
                        if (numberStart) {
                            // The number takes letters, digits and '_' (hex digits, suffixes like
                            // 10L), a '.' followed by a digit, and a sign right after e or E.
                            // "1.5e-3f" becomes one token, while "1.foo" stops at the dot.
                            for (end = pos + 1; end < length; end++) {
                                char current = code.charAt(end);
                                if (!Character.isLetterOrDigit(current) && current != '_') {
                                    if (current == '.') {
                                        int afterDot = end + 1;
                                        if (afterDot < length && Character.isDigit(code.charAt(afterDot))) {
                                            continue;
                                        }
                                    }
                                    if (current != '+' && current != '-') {
                                        break;
                                    }
                                    int beforeSign = end - 1;
                                    // A sign after e or E is refused when the literal starts with
                                    // 0x or 0X, so "0xE+1" stops before the '+'.
                                    if (code.charAt(beforeSign) != 'e' && code.charAt(beforeSign) != 'E'
                                            || StringsKt.startsWith(code, "0x", pos, false) || StringsKt.startsWith(code, "0X", pos, false)) {
                                        break;
                                    }
                                }
                            }
                            found.add(new Token(TokenType.NUMBER, pos, end));
                        } else {
                            // Punctuation, operators and whitespace get no token and advance by
                            // one.
                            if (!Character.isLetter(ch) && ch != '_' && ch != '$') {
                                pos++;
                                continue;
                            }
                            // The whole identifier is consumed before the keyword test. A word
                            // like "format" is compared as a whole and never matches "for".
                            for (end = pos + 1; end < length; end++) {
                                char current = code.charAt(end);
                                if (!Character.isLetterOrDigit(current) && current != '_' && current != '$') {
                                    break;
                                }
                            }
                            char before;
                            if (pos > 0) {
                                before = code.charAt(pos - 1);
                            } else {
                                before = ' ';
                            }
                            // Outside the code, a space stands in as the neighbor, so a word at
                            // either edge is treated as unattached.
                            char after = end < length ? code.charAt(end) : ' ';
                            String word = code.substring(pos, end);
                            // Member access, and shell options or variables, are not keywords
                            int notKeyword = before != '.'
                                    && (rules != shellRules || before != '-' && after != '-' && before != '$') ? 0 : 1;
                            // Identifiers that are not keywords produce no token and stay in the
                            // default text color.
                            if (rules.keywords.contains(word) && notKeyword == 0) {
                                found.add(new Token(TokenType.KEYWORD, pos, end));
                            }
                        }
                        // Both the number and identifier paths resume right after the scanned run.
                        pos = end;
                    }
                    tokens = found;
                }
                StringBuilder sb = new StringBuilder(16);
                new ArrayList<>();
                ArrayList ranges = new ArrayList<>();
                new ArrayList<>();
                // The builder holds the code unchanged. Tokens add style ranges only and never
                // alter the text.
                sb.append(code);
                for (Token token : (Iterable<Token>) tokens) {
                    // Styling goes by enum ordinal: 0 is semibold keyword color, 1 string color, 2
                    // comment color with the same flag ItalicSpan uses, 3 number color. Reordering
                    // the TokenType constants would change which style each token gets.
                    int ordinal = token.type.ordinal();
                    SpanStyle spanStyle;
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    j71.l();
                                    return;
                                }
                                long number = codeColors.number;
                                spanStyle = MarkdownCompose.span(number, null, false, false, 0L);
                            } else {
                                long comment = codeColors.comment;
                                spanStyle = MarkdownCompose.span(comment, null, true, false, 0L);
                            }
                        } else {
                            long string = codeColors.string;
                            spanStyle = MarkdownCompose.span(string, null, false, false, 0L);
                        }
                    } else {
                        FontWeight bold = FontWeight.Companion.getSemiBold();
                        long keyword = codeColors.keyword;
                        spanStyle = MarkdownCompose.span(keyword, bold, false, false, 0L);
                    }
                    int start = token.start;
                    int end = token.end;
                    int length = code.length();
                    // Each range end is clamped to the code length before the Range is built.
                    if (end > length) {
                        end = length;
                    }
                    ranges.add(new AnnotatedString.Range(spanStyle, start, end));
                }
                String text = sb.toString();
                int size = ranges.size();
                ArrayList spans = new ArrayList<>(size);
                int count = ranges.size();
                for (int index = 0; index < count; index++) {
                    spans.add(ranges.get(index));
                }
                // The result is the code text with one span per token and no paragraph styles. It
                // is remembered and reused until the invalidation above fires.
                highlighted = new AnnotatedString(text, spans, CollectionsKt.emptyList());
                composer.updateRememberedValue(highlighted);
            }
            AnnotatedString highlightedCode = (AnnotatedString) highlighted;
            TextStyle codeStyle = MarkdownCompose.withColor(MarkdownCompose.codeStyle, MarkdownCompose.onSurface(composer, 0));
            // Horizontal scrolling keeps long lines on one line instead of wrapping them. The 12
            // padding on all sides applies inside the scrolling area.
            MarkdownCompose.annotatedText(highlightedCode, MarkdownCompose.padding(ScrollKt.horizontalScroll(Modifier.Companion, ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 12.0F, 12.0F, 12.0F, 12.0F),
                    codeStyle, composer, 0);
            // Closes the outer column opened for the whole block.
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Hands the restart scope a CodeBlockUpdate holding the same code, language and flags,
            // so this block can recompose on its own.
            endRestartGroup.updateScope(new CodeBlockUpdate(code, language, flags, (byte) 0));
        }
    }

    /**
     * Draws one list row: a marker, then the inline-styled text. Each indent level shifts the row
     * 16 to the right, so an item at level 2 starts 32 in.
     */
    public static final void listItem(ListItem item, TextStyle bodyStyle, InlineContent inlineColors, Composer composer, int flags) {
        composer = composer.startRestartGroup(-1198183151);
        int changed = flags | (composer.changed(item) ? 4 : 2) | (composer.changed(bodyStyle) ? 32 : 16) | (composer.changed(inlineColors) ? 256 : 128);
        // The item, style and colors contribute 4, 32 and 256 when changed. The body is skipped
        // when nothing differs.
        if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x93) != 146)) {
            int indent = item.indent;
            boolean ordered = item.ordered;
            Modifier f = Modifier.Companion;
            Modifier padded = MarkdownCompose.padding(f, indent * 16, 0.0F, 0.0F, 0.0F);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
            m60.c.getClass();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ComposeUiNode.Companion.getConstructor());
            } else {
                composer.useNode();
            }
            uv0.D(o2.F, composer, rowPolicy);
            uv0.D(o2.E, composer, locals);
            Integer hash = keyHash;
            uv0.D(o2.G, composer, hash);
            uv0.A(composer);
            uv0.D(o2.D, composer, materialized);
            // Ordered items show their stored marker, for example "3.". Bullets always show "•",
            // whatever marker is stored.
            String str = ordered ? item.marker : "\u2022";
            TextStyle markerStyle = MarkdownCompose.withColor(bodyStyle, MarkdownCompose.onSurfaceVariant(composer, 0));
            vm3.b(str, y93.n(f, ordered ? 24.0F : 16.0F, 0.0F, 2), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, markerStyle, composer, 0,
                    0, 131068);
            // The text takes weight 1, so long items wrap within the width left after the marker.
            MarkdownCompose.annotatedText(toAnnotatedString(item.text, inlineColors), new LayoutWeightElement(1.0F, true), bodyStyle, composer, 0);
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores the same arguments in a ContentLambda4 so the row can recompose by itself.
            endRestartGroup.updateScope(new ContentLambda4(item, bodyStyle, inlineColors, flags, (byte) 12));
        }
    }

    /**
     * Top-level renderer: parses markdown once per distinct string and lays out each block in a
     * column with 8 between blocks. Paragraphs, quotes and list text use bodyLarge in textColor.
     * Headings pick a title style by level.
     */
    public static final void markdownBlocks(String markdown, Modifier modifier, long textColor, Composer composer, int flags) {
        Function2 s1 = ComposeUiNode.Companion.getSetModifier();
        Function2 s2 = ComposeUiNode.Companion.getSetCompositeKeyHash();
        Function2 s3 = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
        Function2 s4 = ComposeUiNode.Companion.getSetMeasurePolicy();
        Alignment.Horizontal t = Alignment.Companion.getStart();
        // A null markdown throws here, before any group is started.
        markdown.getClass();
        composer = composer.startRestartGroup(-582086721);
        int changed = flags | (composer.changed(markdown) ? 4 : 2) | 0xb0;
        Modifier modifierParameter;
        if (ComposerSentinels.shouldExecute(composer, changed & 1, (changed & 0x93) != 146)) {
            composer.startDefaults();
            Modifier modifierDefault = Modifier.Companion;
            int defaultsChanged;
            if ((flags & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                defaultsChanged = changed & ~0x380;
                modifierParameter = modifier;
            } else {
                textColor = MarkdownCompose.onSurface(composer, 0);
                defaultsChanged = changed & ~0x380;
                modifierParameter = modifierDefault;
            }
            composer.endDefaults();
            // markdownChanged is 1 when changed(markdown) contributed 4. Only then, or on first
            // composition, is the string parsed again.
            int markdownChanged = (defaultsChanged & 0xe) == 4 ? 1 : 0;
            Object obj = composer.rememberedValue();
            if (markdownChanged != 0 || obj == ComposerSentinels.EMPTY) {
                // Parsing starts at parseCodeFences, which delegates all text outside fences to
                // parseBlocks.
                obj = parseCodeFences(markdown);
                composer.updateRememberedValue(obj);
            }
            Iterable iterableBlocks = (List) obj;
            // Inline code uses surfaceContainerLow as background and links use primary. The same
            // instance is shared by every block in this pass.
            InlineContent inlineColors = new InlineContent(MarkdownCompose.surfaceContainerLow(composer, 0), MarkdownCompose.primary(composer, 0));
            Typography typography = composer.consume(TypographyKt.getLocalTypography());
            TextStyle bodyStyle = MarkdownCompose.withColor(typography.getBodyLarge(), textColor);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(MarkdownCompose.spacedBy(8.0F), t, composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifierParameter);
            m60.c.getClass();
            composer.startReusableNode();
            boolean inserting = composer.getInserting();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            if (inserting) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            uv0.D(s4, composer, columnPolicy);
            uv0.D(s3, composer, locals);
            uv0.D(s2, composer, hashCode);
            uv0.A(composer);
            uv0.D(s1, composer, materialized);
            composer.startReplaceGroup(-1120540500);
            // Each block kind is drawn in its own replace group. That keeps slot contents from
            // being mixed when a block at the same index changes kind between compositions.
            for (MarkdownBlock iteratorBlock : (Iterable<MarkdownBlock>) iterableBlocks) {
                if (iteratorBlock instanceof CodeBlockItem) {
                    composer.startReplaceGroup(1644457625);
                    CodeBlockItem codeBlockItem = (CodeBlockItem) iteratorBlock;
                    codeBlock(codeBlockItem.code, codeBlockItem.language, composer, 0);
                    composer.endReplaceGroup();
                } else if (iteratorBlock instanceof ParagraphBlock) {
                    composer.startReplaceGroup(1644460210);
                    vm3.c(toAnnotatedString(((ParagraphBlock) iteratorBlock).text, inlineColors), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                            bodyStyle, composer, 0, 0, 262142);
                    composer.endReplaceGroup();
                } else if (iteratorBlock instanceof NumberedItem) {
                    composer.startReplaceGroup(-561167285);
                    NumberedItem heading = (NumberedItem) iteratorBlock;
                    AnnotatedString headingText = toAnnotatedString(heading.text, inlineColors);
                    // Level 1 maps to titleLarge and level 2 to titleMedium. Levels 3 to 6 all
                    // share titleSmall. Each heading gets 4 of extra top padding.
                    int level = heading.level;
                    TextStyle headingBase;
                    if (level != 1) {
                        if (level != 2) {
                            composer.startReplaceGroup(1644475358);
                            headingBase = composer.consume(TypographyKt.getLocalTypography()).getTitleSmall();
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(1644473151);
                            headingBase = composer.consume(TypographyKt.getLocalTypography()).getTitleMedium();
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.startReplaceGroup(1644471070);
                        headingBase = composer.consume(TypographyKt.getLocalTypography()).getTitleLarge();
                        composer.endReplaceGroup();
                    }
                    TextStyle headingStyle = MarkdownCompose.withColor(headingBase, textColor);
                    vm3.c(headingText, q9.F(modifierDefault, 0.0F, 4.0F, 0.0F, 0.0F, 13), 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                            headingStyle, composer, 0, 0, 262140);
                    composer.endReplaceGroup();
                } else if (iteratorBlock instanceof ListBlock) {
                    composer.startReplaceGroup(1644481324);
                    // A list is its own column with 4 between items, nested inside the 8-spaced
                    // outer column.
                    MeasurePolicy listPolicy = ColumnKt.columnMeasurePolicy(MarkdownCompose.spacedBy(4.0F), t, composer, 0);
                    int listHashCode = composer.getCompoundKeyHash();
                    CompositionLocalMap listLocals = composer.getCurrentCompositionLocalMap();
                    Modifier listMaterialized = ComposedModifierKt.materializeModifier(composer, modifierDefault);
                    m60.c.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    uv0.D(s4, composer, listPolicy);
                    uv0.D(s3, composer, listLocals);
                    uv0.D(s2, composer, listHashCode);
                    uv0.A(composer);
                    uv0.D(s1, composer, listMaterialized);
                    composer.startReplaceGroup(-119176371);
                    Iterator iterator = ((ListBlock) iteratorBlock).items.iterator();
                    while (iterator.hasNext()) {
                        listItem((ListItem) iterator.next(), bodyStyle, inlineColors, composer, 0);
                    }
                    composer.endReplaceGroup();
                    composer.endNode();
                    composer.endReplaceGroup();
                } else if (iteratorBlock instanceof TextBlock) {
                    composer.startReplaceGroup(1644489842);
                    // IntrinsicSize.Min height limits the row to its tallest child, so the
                    // max-height bar grows only as tall as the quote text.
                    Modifier quoteModifier = IntrinsicKt.height(Modifier.Companion, IntrinsicSize.Min);
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getTop(), composer, 0);
                    int rowHashCode = composer.getCompoundKeyHash();
                    CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                    Modifier rowMaterialized = ComposedModifierKt.materializeModifier(composer, quoteModifier);
                    m60.c.getClass();
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    uv0.D(s4, composer, rowPolicy);
                    uv0.D(s3, composer, rowLocals);
                    uv0.D(s2, composer, rowHashCode);
                    uv0.A(composer);
                    uv0.D(s1, composer, rowMaterialized);
                    // Vertical bar on the left of the quote
                    Modifier barModifier = SizeKt.fillMaxHeight(MarkdownCompose.width(Modifier.Companion, 3.0F), 1.0F);
                    BoxKt.Box(MarkdownCompose.background(barModifier, MarkdownCompose.primary(composer, 0), MarkdownCompose.rounded(2.0F)), composer, 0);
                    AnnotatedString quoteText = toAnnotatedString(((TextBlock) iteratorBlock).text, inlineColors);
                    TextStyle quoteStyle = MarkdownCompose.withColor(bodyStyle, MarkdownCompose.onSurfaceVariant(composer, 0));
                    vm3.c(quoteText, q9.F(modifierDefault, 12.0F, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, quoteStyle,
                            composer, 0, 0, 262140);
                    composer.endNode();
                    composer.endReplaceGroup();
                } else {
                    if (!Intrinsics.areEqual(iteratorBlock, RuleItem.INSTANCE)) {
                        composer.startReplaceGroup(1644457890);
                        composer.endReplaceGroup();
                        j71.l();
                        return;
                    }
                    composer.startReplaceGroup(1644510855);
                    // A rule becomes a divider in outlineVariant with 4 of padding above and
                    // below.
                    MarkdownCompose.divider(MarkdownCompose.padding(modifierDefault, 0.0F, 4.0F, 0.0F, 4.0F), MarkdownCompose.outlineVariant(composer, 0), composer, 0);
                    composer.endReplaceGroup();
                }
            }
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            composer.skipToGroupEnd();
            modifierParameter = modifier;
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Stores markdown, the modifier in effect, textColor and flags so the column can
            // recompose alone.
            endRestartGroup.updateScope(new MarkdownBlocksUpdate(markdown, modifierParameter, textColor, flags, (byte) 2));
        }
    }

    /**
     * A tab counts as 4 and any other character as 1. Each 2 units make one level, capped at 4. "
     * " gives 2, "   " gives 1 and "\t\t\t" gives 12/2 = 6, capped to 4.
     */
    public static final int indentWidth(String str) {
        int width = 0;
        for (int index = 0; index < str.length(); index++) {
            width += str.charAt(index) == '\t' ? 4 : 1;
        }
        int levels = width / 2;
        return levels > 4 ? 4 : levels;
    }

    /**
     * Converts one text into styled text by walking parseInline's spans in order. Plain text is
     * appended as is. Code, bold, italic and link spans are each wrapped in their own style or
     * link range.
     */
    public static final AnnotatedString toAnnotatedString(String str, InlineContent inlineColors) {
        AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
        ArrayList<InlineSpan> arrayList = parseInline(str);
        for (InlineSpan iu : arrayList) {
            AnnotatedString.Builder text = builder;
            if (iu instanceof PlainText) {
                text.append(((PlainText) iu).text);
            } else if (iu instanceof CodeSpan) {
                long background = inlineColors.codeBackground;
                // Every push is popped in finally, so the builder's style stack stays balanced
                // even if an append fails. Styles never leak into the next span.
                int styleIndex = builder.pushStyle(MarkdownCompose.span(0L, null, false, true, background));
                try {
                    text.append(((CodeSpan) iu).text);
                } finally {
                    builder.pop(styleIndex);
                }
            } else if (iu instanceof BoldSpan) {
                int styleIndex = builder.pushStyle(MarkdownCompose.span(0L, FontWeight.Companion.getBold(), false, false, 0L));
                try {
                    text.append(((BoldSpan) iu).text);
                } finally {
                    builder.pop(styleIndex);
                }
            } else if (iu instanceof ItalicSpan) {
                int styleIndex = builder.pushStyle(MarkdownCompose.span(0L, null, true, false, 0L));
                try {
                    text.append(((ItalicSpan) iu).text);
                } finally {
                    builder.pop(styleIndex);
                }
            } else if (iu instanceof LinkSpan) {
                // Links carry their target and the linkColor passed by the caller. Only URLs
                // accepted by parseInline reach this point.
                int rangeIndex = builder.pushLink(MarkdownCompose.link(((LinkSpan) iu).url, inlineColors.linkColor));
                try {
                    text.append(((LinkSpan) iu).text);
                } finally {
                    builder.pop(rangeIndex);
                }
            } else {
                j71.l();
                return null;
            }
        }
        return builder.toAnnotatedString();
    }

    /**
     * Splits a line into plain text and styled spans in match order. Text outside the matches goes
     * through appendText, so neighboring plain pieces merge. An input with no markup gives a
     * single PlainText, and an empty input gives an empty list.
     */
    public static final ArrayList<InlineSpan> parseInline(String str) {
        str.getClass();
        ArrayList<InlineSpan> arrayList = new ArrayList<>();
        th0 matches = sr2.a(inlineRegex, str);
        w11 makeIterator = new w11(matches);
        int i = 0;
        while (makeIterator.hasNext()) {
            ys1 next = (ys1) makeIterator.next();
            if (next.b().f > i) {
                appendText(arrayList, str.substring(i, next.b().f));
            }
            List<String> list = next.a();
            i = next.b().g + 1;
            // The branches test the pattern's groups in order. Only one alternative can match at a
            // time, so exactly one group holds text.
            if (list.get(1).length() > 0) {
                arrayList.add(new CodeSpan(list.get(1)));
            } else if (list.get(2).length() > 0) {
                arrayList.add(new BoldSpan(list.get(2)));
            } else if (list.get(3).length() > 0) {
                arrayList.add(new BoldSpan(list.get(3)));
            } else if (list.get(4).length() > 0) {
                // Only http, https and mailto targets become links. "[doc](./a.md)" keeps just
                // "doc" as plain text, dropping the brackets and the target.
                String str2 = list.get(5);
                if (StringsKt.startsWith(str2, "http://", false) || StringsKt.startsWith(str2, "https://", false) || StringsKt.startsWith(str2, "mailto:", false)) {
                    arrayList.add(new LinkSpan(list.get(4), str2));
                } else {
                    appendText(arrayList, list.get(4));
                }
            } else if (list.get(6).length() > 0) {
                arrayList.add(new ItalicSpan(list.get(6)));
            } else if (list.get(7).length() > 0) {
                arrayList.add(new ItalicSpan(list.get(7)));
            } else if (list.get(8).length() > 0) {
                // Bare URL without trailing punctuation
                String url = StringsKt.trimEnd(list.get(8), '.', ',', ';', ':', '!', '?', '\'', '\"');
                arrayList.add(new LinkSpan(url, url));
                i = next.b().f + url.length();
            } else {
                // If no group captured text, the whole match is kept as plain text.
                String group = next.a.group();
                group.getClass();
                appendText(arrayList, group);
            }
        }
        // Text after the last match is appended as plain text.
        if (i < str.length()) {
            appendText(arrayList, str.substring(i));
        }
        return arrayList;
    }

    /**
     * Adds plain text without creating two PlainText spans in a row.
     */
    public static final void appendText(ArrayList<InlineSpan> arrayList, String text) {
        // Empty text is dropped, so no zero-length spans are produced.
        if (text.length() == 0) return;

        InlineSpan last = (InlineSpan) CollectionsKt.lastOrNull(arrayList);

        if (last instanceof PlainText) {
            // Merge with the preceding plain text span
            PlainText lastText = (PlainText) last;
            // The last span is replaced by a PlainText built from both texts, keeping the list
            // length unchanged.
            PlainText merged = new PlainText(ld2.l(lastText.text, text));
            arrayList.set(arrayList.size() - 1, merged);
        } else {
            // Otherwise add it as a new plain text span
            arrayList.add(new PlainText(text));
        }

    }

    /**
     * Turns text without fences into blocks line by line. At any time at most one accumulator
     * holds content: each kind of line flushes the other two, and a continuation line needs a
     * non-empty list. Blocks therefore come out in document order whatever the flush order.
     */
    public static final ArrayList<MarkdownBlock> parseBlocks(String markdown) {
        ArrayList<MarkdownBlock> blocks = new ArrayList<>();

        // Pending paragraph lines, quote lines and list items, flushed into blocks
        ArrayList<String> paragraphLines = new ArrayList<>();
        ArrayList<String> quoteLines = new ArrayList<>();
        ArrayList<ListItem> listAccum = new ArrayList<>();

        // Walk lines
        for (String rawLine : (List<String>) StringsKt.lines(markdown)) {

            // Only trailing whitespace is removed. Leading indentation stays, so the list patterns
            // can measure nesting.
            String trimmed = StringsKt.trimEnd(rawLine).toString();

            // All four matches are computed for every line, including blank lines that are handled
            // first.
            ys1 headingMatch = headingRegex.c(trimmed);
            ys1 orderedMatch = orderedItemRegex.c(trimmed);
            ys1 bulletMatch = bulletRegex.c(trimmed);
            ys1 quoteMatch = quoteRegex.c(trimmed);

            // Blank line => flush everything
            if (StringsKt.isBlank(trimmed)) {
                flushParagraph(paragraphLines, blocks);
                flushTextLines(quoteLines, blocks);
                flushListItems(listAccum, blocks);
                continue;
            }

            // Horizontal rule
            if (horizontalRuleRegex.d(trimmed)) {
                flushParagraph(paragraphLines, blocks);
                flushTextLines(quoteLines, blocks);
                flushListItems(listAccum, blocks);

                blocks.add(RuleItem.INSTANCE);
                continue;
            }

            // Heading
            if (headingMatch != null) {
                flushParagraph(paragraphLines, blocks);
                flushTextLines(quoteLines, blocks);
                flushListItems(listAccum, blocks);

                // The level equals the number of hashes, 1 to 6.
                int level = ((String) headingMatch.a().get(1)).length();
                String text = (String) headingMatch.a().get(2);
                blocks.add(new NumberedItem(level, text));

                continue;
            }

            // Ordered list item
            if (orderedMatch != null) {
                flushParagraph(paragraphLines, blocks);
                flushTextLines(quoteLines, blocks);

                // The marker is always the number plus ".", so "3)" is shown as "3.".
                String marker = orderedMatch.a().get(2) + ".";
                String text = (String) orderedMatch.a().get(3);

                listAccum.add(new ListItem(
                        indentWidth((String) orderedMatch.a().get(1)),
                        marker,
                        text,
                        true
                ));
                continue;
            }

            // Bullet item
            if (bulletMatch != null) {
                flushParagraph(paragraphLines, blocks);
                flushTextLines(quoteLines, blocks);

                String text = (String) bulletMatch.a().get(2);

                listAccum.add(new ListItem(
                        indentWidth((String) bulletMatch.a().get(1)),
                        "\u2022",
                        text,
                        false
                ));
                continue;
            }

            // Quote line
            if (quoteMatch != null) {
                flushParagraph(paragraphLines, blocks);
                flushListItems(listAccum, blocks);

                quoteLines.add((String) quoteMatch.a().get(1));
                continue;
            }

            // Continuation of a list
            if (!listAccum.isEmpty() && rawLine.startsWith("  ")) {
                ListItem previousList = listAccum.remove(listAccum.size() - 1);

                String joined = previousList.text + " " +
                        StringsKt.trim(trimmed).toString();

                listAccum.add(new ListItem(
                        previousList.indent,
                        previousList.marker,
                        joined,
                        previousList.ordered
                ));

                continue;
            }

            // Plain paragraph line
            flushTextLines(quoteLines, blocks);
            flushListItems(listAccum, blocks);

            // Leading spaces are kept here. Only the ends of the joined paragraph are trimmed in
            // flushParagraph.
            paragraphLines.add(trimmed);
        }

        // Final flush
        flushParagraph(paragraphLines, blocks);
        flushTextLines(quoteLines, blocks);
        flushListItems(listAccum, blocks);

        return blocks;
    }

    /**
     * The items are copied into the block before the accumulator is cleared, so clearing does not
     * empty the block.
     */
    public static final void flushListItems(ArrayList<ListItem> listAccum, ArrayList<MarkdownBlock> blocks) {
        if (!listAccum.isEmpty()) {
            ListBlock block = new ListBlock(CollectionsKt.toList(listAccum));
            blocks.add(block);
            listAccum.clear();
        }
    }

    /**
     * Joins the lines with newlines and trims the ends. "  a" and "b" become "a\nb". The list is
     * then cleared for the next paragraph.
     */
    public static final void flushParagraph(ArrayList<String> paragraphLines, ArrayList<MarkdownBlock> blocks) {
        if (!paragraphLines.isEmpty()) {
            CharSequence seq = CollectionsKt.joinToString(paragraphLines, "\n", "", "", -1, "...", null);
            String joined = StringsKt.trim(seq).toString();
            ParagraphBlock block = new ParagraphBlock(joined);
            blocks.add(block);
            paragraphLines.clear();
        }
    }

    /**
     * Builds a quote block the same way paragraphs are built: lines joined with newlines, ends
     * trimmed.
     */
    public static final void flushTextLines(ArrayList<String> remainingLines, ArrayList<MarkdownBlock> blocks) {
        if (!remainingLines.isEmpty()) {
            CharSequence seq = CollectionsKt.joinToString(remainingLines, "\n", "", "", -1, "...", null);
            String joined = StringsKt.trim(seq).toString();
            TextBlock block = new TextBlock(joined);
            blocks.add(block);
            remainingLines.clear();
        }
    }

    /**
     * Splits text into fenced code blocks and the blocks parsed from the text between them. Text
     * before the first fence and after the last is also parsed. Input with no fence yields
     * parseBlocks of the whole string.
     */
    public static final ArrayList<MarkdownBlock> parseCodeFences(String str) {
        str.getClass();
        ArrayList<MarkdownBlock> arrayList = new ArrayList<>();
        th0 matches = sr2.a(codeFenceRegex, str);
        w11 makeIterator = new w11(matches);
        int length = 0;
        while (makeIterator.hasNext()) {
            ys1 next = (ys1) makeIterator.next();
            Matcher matcher = next.a;
            // Text between the previous fence and this one becomes ordinary blocks.
            if (next.b().f > length) {
                CollectionsKt.addAll(arrayList, parseBlocks(str.substring(length, next.b().f)));
            }
            String fenceLanguage = StringsKt.trim((String) next.a().get(1)).toString();
            // A blank info string becomes null, which makes codeBlock show its fallback label and
            // skip highlighting.
            if (StringsKt.isBlank(fenceLanguage)) {
                fenceLanguage = null;
            }
            // trimEnd removes the newline before the closing fence and any trailing blank lines
            // inside the block.
            String fenceCode = StringsKt.trimEnd((String) next.a().get(2)).toString();
            // A bare ``` at the end of input is only 3 characters long. It is reported unclosed
            // even though it ends with ```, because 6 characters are needed to hold both markers.
            String group = matcher.group();
            group.getClass();
            // A fence counts as closed when it ends with its own ``` marker
            arrayList.add(new CodeBlockItem(fenceCode, fenceLanguage, group.length() >= 6 && matcher.group().endsWith("```")));
            length = next.b().g + 1;
        }
        // Any text after the last fence is parsed into ordinary blocks.
        if (length < str.length()) {
            CollectionsKt.addAll(arrayList, parseBlocks(str.substring(length)));
        }
        return arrayList;
    }
}
