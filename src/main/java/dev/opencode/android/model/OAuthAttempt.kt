package dev.opencode.android.model

/**
 * One OAuth attempt, identified by attemptID; every field is a required string.
 */
data class OAuthAttempt(
    val attemptID: String,
    val url: String,
    val instructions: String,
    val mode: String,
    /** When the attempt expires (epoch ms), if the server says; a newer field. */
    val expires: Long? = null,
)
