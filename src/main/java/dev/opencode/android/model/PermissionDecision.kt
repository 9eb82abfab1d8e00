package dev.opencode.android.model

/**
 * A user's answer to a permission request; [wire] is the value sent to the server.
 */
enum class PermissionDecision(val wire: String) {
    /**
     * Only wire reaches the server, so constant names can change but strings cannot.
     */
    ONCE("once"),
    ALWAYS("always"),
    REJECT("reject"),
}
