package dev.opencode.android.ui.theme

/** The chat text size setting; the settings labels follow this order (small, default, large). */
enum class ChatTextSize { SMALL, DEFAULT, LARGE }
