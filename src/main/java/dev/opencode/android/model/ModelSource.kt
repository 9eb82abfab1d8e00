package dev.opencode.android.model

/** Where a usable model comes from. */
enum class ModelSource { FREE, OPENCODE_GO, PROVIDER, CUSTOM }
