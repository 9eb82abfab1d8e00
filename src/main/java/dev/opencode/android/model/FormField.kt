/*
 * Describes one form input: key, type, optional title and placeholder, plus required and hidden
 * flags.
 */
package dev.opencode.android.model

data class FormField(
    val key: String,
    val title: String?,
    val required: Boolean,
    val hidden: Boolean,
    val type: String,
    val placeholder: String?,
)
