package unnamed

// What OpenCodeRepository offers the composer for "/" commands and "@" file mentions.

/** A slash command the server knows; description is null when blank. */
data class CommandSuggestion(@JvmField val name: String, @JvmField val description: String?)

/** A workspace path to mention, file or directory. */
data class FileSuggestion(@JvmField val path: String, @JvmField val isDirectory: Boolean)
