package dev.opencode.android.model

/**
 * One entry in the integrations catalogue.
 *
 * [methods] is the auth methods offered for it; [connections] is the credentials
 * actually issued. The integration counts as connected once it has at least one
 * connection.
 */
data class IntegrationSummary(
    val id: String,
    val name: String,
    val methods: List<IntegrationMethod>,
    val connections: List<IntegrationConnection>,
) {
    /**
     * Only the first Key method counts if several are listed, and null means none is offered.
     * oauthMethod follows the same rule.
     */
    fun keyMethod(): IntegrationMethod.Key? = methods.filterIsInstance<IntegrationMethod.Key>().firstOrNull()
    fun oauthMethod(): IntegrationMethod.OAuth? = methods.filterIsInstance<IntegrationMethod.OAuth>().firstOrNull()
    val isConnected: Boolean get() = connections.isNotEmpty()
}
