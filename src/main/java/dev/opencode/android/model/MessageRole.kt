/*
 * Lists four message roles: user, assistant, system and UNKNOWN.
 */
package dev.opencode.android.model

enum class MessageRole { USER, ASSISTANT, SYSTEM, UNKNOWN }
