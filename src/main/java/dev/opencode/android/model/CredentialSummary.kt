/*
 * Describes one credential by its id, integration id, label, type and active flag.
 */
package dev.opencode.android.model

data class CredentialSummary(
    val id: String,
    val integrationID: String,
    val label: String,
    val active: Boolean,
    val type: String,
)
