/*
 * Converts integration, credential and OAuth transfer objects into domain models, reading the
 * loosely typed JSON method and connection entries field by field. A method entry whose kind or
 * required id can't be read is dropped rather than failing the whole integration, while every
 * connection entry yields a model with blank or null fallbacks.
 */
package dev.opencode.android.api

import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.model.FormField
import dev.opencode.android.model.IntegrationConnection
import dev.opencode.android.model.IntegrationMethod
import dev.opencode.android.model.IntegrationSummary
import dev.opencode.android.model.OAuthAttempt
import dev.opencode.android.model.OAuthStatus
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

fun IntegrationDto.toDomain(): IntegrationSummary =
    IntegrationSummary(
        id = integrationId,
        name = displayName,
        methods = methods.mapNotNull { it.toIntegrationMethod() },
        connections = connections.map { it.toIntegrationConnection() },
    )

/**
 * Returning null lets the caller's mapNotNull drop the entry when "type" is missing; "oauth"
 * entries also need an "id", and form items that aren't objects or lack a "key" are skipped, so a
 * form of [{"key":"token"}, 5] yields one field with type "string" and required false.
 */
private fun JsonObject.toIntegrationMethod(): IntegrationMethod? {
    return when (string("type") ?: return null) {
        "key" -> IntegrationMethod.Key(string("label"))
        "oauth" -> IntegrationMethod.OAuth(
            id = string("id") ?: return null,
            label = string("label") ?: "Sign in",
            fields = get("form")?.asArray()?.mapNotNull { value ->
                val field = value.asObject() ?: return@mapNotNull null
                FormField(
                    key = field.string("key") ?: return@mapNotNull null,
                    title = field.string("title"),
                    required = field.boolean("required") == true,
                    hidden = field.boolean("hidden") == true,
                    type = field.string("type") ?: "string",
                    placeholder = field.string("placeholder"),
                )
            }.orEmpty(),
        )
        "env" -> IntegrationMethod.Env(get("names")?.asArray().orEmpty().mapNotNull { (it as? JsonPrimitive)?.content })
        else -> IntegrationMethod.Other(string("type") ?: return null)
    }
}

private fun JsonObject.toIntegrationConnection(): IntegrationConnection {
    // Status and message both come from a nested object, so both are null when it is absent.
    val status = get("status")?.asObject()
    return IntegrationConnection(
        type = string("type").orEmpty(),
        label = string("label") ?: string("name"),
        status = status?.string("status"),
        message = status?.string("message"),
    )
}

fun CredentialDto.toDomain(): CredentialSummary =
    CredentialSummary(
        id = id,
        integrationID = integrationID,
        label = label,
        active = active,
        type = value?.type ?: "unknown",
    )

fun OAuthAttemptDto.toDomain(): OAuthAttempt =
    OAuthAttempt(attemptID = attemptId, url = url, instructions = instructions, mode = mode)

fun OAuthStatusDto.toDomain(): OAuthStatus =
    OAuthStatus(status = status, message = message)
