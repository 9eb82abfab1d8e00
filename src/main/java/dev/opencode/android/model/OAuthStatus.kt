/*
 * Pairs an OAuth status string with a message that may be null.
 */
package dev.opencode.android.model

data class OAuthStatus(
    val status: String,
    val message: String?,
)
