package unnamed

/** A browser tool failure whose message is meant for the agent as it stands (BrowserToolHandler passes it through). */
class BrowserElementException(message: String, @JvmField val code: Int = 0) : Exception(message)
