package dev.opencode.android.model

import kotlinx.serialization.json.JsonObject

/**
 * A pending permission request for a session.
 */
data class PermissionRequest(
    val id: String,
    val sessionID: String,
    val action: String,
    val resources: List<String>,
    val saveResources: List<String>,
    val message: String?,
    val metadata: JsonObject?,
    val source: JsonObject?,
)
