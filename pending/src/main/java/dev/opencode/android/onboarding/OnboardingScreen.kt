/*
 * Lists the eight onboarding steps, from CHOOSE through GO.
 */
package dev.opencode.android.onboarding

enum class OnboardingScreen {
    CHOOSE,
    PROVIDERS,
    KEY,
    OAUTH,
    CUSTOM,
    MODELS,
    CONNECTIONS,
    GO,
}
