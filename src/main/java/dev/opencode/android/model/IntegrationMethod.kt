/*
 * Sealed with four variants, so a when over IntegrationMethod can be exhaustive without an else
 * branch.
 */
package dev.opencode.android.model

sealed interface IntegrationMethod {
    data class OAuth(val id: String, val label: String, val fields: List<FormField>) : IntegrationMethod
    data class Key(val label: String?) : IntegrationMethod
    data class Env(val names: List<String>) : IntegrationMethod
    /**
     * Keeps only the raw type string, with no other data.
     */
    data class Other(val type: String) : IntegrationMethod
}
