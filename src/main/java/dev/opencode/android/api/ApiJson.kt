/*
 * Shared Json settings that accept unknown keys, omitted nulls and lenient input.
 */
package dev.opencode.android.api

import kotlinx.serialization.json.Json

val apiJson = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
    coerceInputValues = true
    isLenient = true
    encodeDefaults = true
}
