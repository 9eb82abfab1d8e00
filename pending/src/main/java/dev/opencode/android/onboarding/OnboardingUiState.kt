/*
 * Holds one immutable snapshot of onboarding: the current step, loaded integrations, providers,
 * models and credentials, the user's typed input, any OAuth attempt, and status flags; being a
 * data class, it changes by copying.
 */
package dev.opencode.android.onboarding

import dev.opencode.android.model.CredentialSummary
import dev.opencode.android.model.IntegrationSummary
import dev.opencode.android.model.ModelSummary
import dev.opencode.android.model.OAuthAttempt
import dev.opencode.android.model.ProviderSummary

/**
 * A fresh instance starts on CHOOSE with loading true and busy false; every list, set and text
 * field is empty, and selected, oauth, oauthStatus and error are null.
 */
data class OnboardingUiState(
    val screen: OnboardingScreen = OnboardingScreen.CHOOSE,
    val loading: Boolean = true,
    val busy: Boolean = false,
    val integrations: List<IntegrationSummary> = emptyList(),
    val providers: List<ProviderSummary> = emptyList(),
    val models: List<ModelSummary> = emptyList(),
    val credentials: List<CredentialSummary> = emptyList(),
    val favorites: Set<String> = emptySet(),
    val search: String = "",
    val selected: IntegrationSummary? = null,
    val keyInput: String = "",
    val customName: String = "",
    val customBaseUrl: String = "",
    val customKey: String = "",
    val customModels: String = "",
    val oauth: OAuthAttempt? = null,
    val oauthStatus: String? = null,
    val oauthCode: String = "",
    val error: String? = null,
    val connected: Boolean = false,
    val skipped: Boolean = false,
    val finished: Boolean = false,
)
