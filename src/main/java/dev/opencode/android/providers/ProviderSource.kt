package dev.opencode.android.providers

/**
 * A row of the Providers page: configured when this app holds a key for it, canConnect when the setup wizard has a
 * way to connect it (an API key or a sign-in). Equality compares all six fields, not just id.
 */
data class ProviderSource(
    @JvmField val id: String, @JvmField val name: String, @JvmField val connected: Boolean, @JvmField val kind: String,
    @JvmField val configured: Boolean = false, @JvmField val canConnect: Boolean = false,
)
