package dev.opencode.android.ui.theme

/** The chat text size setting; the settings labels follow this order (small, default, large). [scale] scales the messages' text. */
enum class ChatTextSize(val scale: Float) { SMALL(0.85f), DEFAULT(1f), LARGE(1.15f) }
