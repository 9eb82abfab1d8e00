/*
 * Five tool states; UNKNOWN sits beside streaming, running, completed and error.
 */
package dev.opencode.android.model

enum class ToolStatus {
    STREAMING,
    RUNNING,
    COMPLETED,
    ERROR,
    UNKNOWN,
}
