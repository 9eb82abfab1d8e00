/*
 * Exposes a fixed, one-entry list of preferred model ID strings.
 */
package dev.opencode.android.repository

object FreeModelPreference {
    val preferredIds = listOf("flint-40b-free")
}
