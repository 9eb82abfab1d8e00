package dev.opencode.android.providers

/**
 * Equality compares all four fields, not just id.
 */
data class ProviderSource(val id: String, val name: String, val connected: Boolean, val kind: String)
