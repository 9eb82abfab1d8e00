package unnamed

// The pieces MarkdownRenderer parses a message into (inline spans, blocks) and the tables its code blocks are
// highlighted with. Only the members MarkdownRenderer and MarkdownHtml use.

/** A run of inline text: PlainText, code, bold, italic or a link. */
interface InlineSpan

data class CodeSpan(@JvmField val text: String) : InlineSpan

data class BoldSpan(@JvmField val text: String) : InlineSpan

data class ItalicSpan(@JvmField val text: String) : InlineSpan

data class LinkSpan(@JvmField val text: String, @JvmField val url: String) : InlineSpan

/** One block of a message: code fence, paragraph, heading, list, quote or rule. */
interface MarkdownBlock

/** A fenced code block; language is null without a tag, closed tells whether the closing ``` came. */
data class CodeBlockItem(@JvmField val code: String, @JvmField val language: String?, @JvmField val closed: Boolean) : MarkdownBlock

data class ParagraphBlock(@JvmField val text: String) : MarkdownBlock

/** A heading of level 1 to 6. */
data class NumberedItem(@JvmField val level: Int, @JvmField val text: String) : MarkdownBlock

/** One list line: its nesting level (0 to 4), its marker ("3." or a bullet) and whether the list is ordered. */
data class ListItem(@JvmField val indent: Int, @JvmField val marker: String, @JvmField val text: String, @JvmField val ordered: Boolean)

data class ListBlock(@JvmField val items: List<ListItem>) : MarkdownBlock

/** A quote: the text of its consecutive '>' lines. */
data class TextBlock(@JvmField val text: String) : MarkdownBlock

/** A horizontal rule. */
object RuleItem : MarkdownBlock

/** The colours of inline code backgrounds and links, packed. */
data class InlineContent(@JvmField val codeBackground: Long, @JvmField val linkColor: Long)

/** The colours of highlighted code, packed. */
data class CodeColors(@JvmField val keyword: Long, @JvmField val string: Long, @JvmField val comment: Long, @JvmField val number: Long) {
    companion object
}

/** The declaration order is the order MarkdownRenderer styles by ordinal. */
enum class TokenType { KEYWORD, STRING, COMMENT, NUMBER }

data class Token(@JvmField val type: TokenType, @JvmField val start: Int, @JvmField val end: Int)

/**
 * How one language is highlighted: its line and block comment markers (wordBoundaryComments: a line comment needs
 * whitespace or ';' before it), whether triple quotes open strings, the characters that open strings (charDelims:
 * those whose strings may span lines), whether a single quote opens only character literals, and its keywords.
 */
class LanguageRules(
    @JvmField val lineComments: List<String>,
    @JvmField val blockComment: Pair<String, String>?,
    @JvmField val wordBoundaryComments: Boolean,
    @JvmField val tripleQuoted: Boolean,
    @JvmField val stringDelims: String,
    @JvmField val charLiterals: Boolean,
    @JvmField val charDelims: String,
    @JvmField val keywords: Set<String>,
)

/** The languages a code fence's tag selects. */
object CodeLanguages {
    private val cBlock = "/*" to "*/"

    @JvmField
    val KOTLIN = LanguageRules(
        listOf("//"), cBlock, false, true, "\"'", true, "",
        setOf("as", "break", "class", "continue", "do", "else", "false", "for", "fun", "if", "in", "interface", "is", "null", "object",
            "package", "return", "super", "this", "throw", "true", "try", "typealias", "val", "var", "when", "while", "by", "catch",
            "constructor", "finally", "get", "import", "init", "set", "where", "abstract", "companion", "data", "enum", "inline",
            "internal", "lateinit", "open", "override", "private", "protected", "public", "sealed", "suspend"),
    )

    @JvmField
    val JAVA = LanguageRules(
        listOf("//"), cBlock, false, true, "\"'", true, "",
        setOf("abstract", "boolean", "break", "byte", "case", "catch", "char", "class", "continue", "default", "do", "double", "else",
            "enum", "extends", "final", "finally", "float", "for", "if", "implements", "import", "instanceof", "int", "interface",
            "long", "new", "null", "package", "private", "protected", "public", "return", "short", "static", "super", "switch",
            "synchronized", "this", "throw", "throws", "true", "false", "try", "var", "void", "volatile", "while"),
    )

    private val jsKeywords = setOf("async", "await", "break", "case", "catch", "class", "const", "continue", "default", "delete", "do",
        "else", "export", "extends", "false", "finally", "for", "from", "function", "if", "import", "in", "instanceof", "let", "new",
        "null", "of", "return", "static", "super", "switch", "this", "throw", "true", "try", "typeof", "undefined", "var", "void",
        "while", "yield")

    @JvmField
    val JAVASCRIPT = LanguageRules(listOf("//"), cBlock, false, false, "\"'`", false, "`", jsKeywords)

    @JvmField
    val TYPESCRIPT = LanguageRules(
        listOf("//"), cBlock, false, false, "\"'`", false, "`",
        jsKeywords + setOf("abstract", "any", "as", "boolean", "declare", "enum", "implements", "interface", "keyof", "namespace",
            "never", "number", "private", "protected", "public", "readonly", "string", "type", "unknown"),
    )

    @JvmField
    val PYTHON = LanguageRules(
        listOf("#"), null, false, true, "\"'", false, "",
        setOf("and", "as", "assert", "async", "await", "break", "class", "continue", "def", "del", "elif", "else", "except", "False",
            "finally", "for", "from", "global", "if", "import", "in", "is", "lambda", "None", "nonlocal", "not", "or", "pass", "raise",
            "return", "True", "try", "while", "with", "yield"),
    )

    @JvmField
    val SHELL = LanguageRules(
        listOf("#"), null, true, false, "\"'", false, "\"'",
        setOf("if", "then", "else", "elif", "fi", "for", "while", "until", "do", "done", "case", "esac", "in", "function", "return",
            "local", "export", "readonly", "set", "unset", "shift", "exit", "source", "echo", "cd", "sudo"),
    )

    @JvmField
    val JSON = LanguageRules(listOf("//"), cBlock, false, false, "\"", false, "", setOf("true", "false", "null"))

    @JvmField
    val GO = LanguageRules(
        listOf("//"), cBlock, false, false, "\"'`", true, "`",
        setOf("break", "case", "chan", "const", "continue", "default", "defer", "else", "fallthrough", "for", "func", "go", "goto",
            "if", "import", "interface", "map", "package", "range", "return", "select", "struct", "switch", "type", "var", "nil",
            "true", "false"),
    )

    @JvmField
    val RUST = LanguageRules(
        listOf("//"), cBlock, false, false, "\"'", true, "\"",
        setOf("as", "async", "await", "break", "const", "continue", "crate", "else", "enum", "extern", "false", "fn", "for", "if",
            "impl", "in", "let", "loop", "match", "mod", "move", "mut", "pub", "ref", "return", "self", "Self", "static", "struct",
            "super", "trait", "true", "type", "unsafe", "use", "where", "while"),
    )
}
