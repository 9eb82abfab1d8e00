/*
 * Holds a provider's id, name and activation strings; packageName may be null.
 */
package dev.opencode.android.model

data class ProviderSummary(
    val id: String,
    val name: String,
    val activation: String,
    val packageName: String?,
)
