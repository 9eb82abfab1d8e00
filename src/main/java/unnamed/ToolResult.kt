package unnamed

/** What a browser tool call answers: its text, whether it failed, and a screenshot (base64 PNG) for browser_screenshot. */
data class ToolResult(
    @JvmField val source: ResourceSource,
    @JvmField val result: String,
    @JvmField val image: String? = null,
)

/** Whether a tool result is an answer for the agent (UserVisible) or an error (Error). */
enum class ResourceSource {
    UserVisible,
    Error,
}
