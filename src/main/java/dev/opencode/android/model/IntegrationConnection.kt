/*
 * Holds a connection's type string with an optional label, status and message.
 */
package dev.opencode.android.model

data class IntegrationConnection(
    val type: String,
    val label: String?,
    val status: String?,
    val message: String?,
)
