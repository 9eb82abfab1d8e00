package dev.opencode.android.ui.theme

/** The app theme setting; the settings labels follow this order (system, light, dark). */
enum class ThemeMode { SYSTEM, LIGHT, DARK }
