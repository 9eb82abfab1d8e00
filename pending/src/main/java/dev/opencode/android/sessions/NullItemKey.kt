/*
 * Defines a lambda that ignores its argument and always returns null.
 */
package dev.opencode.android.sessions

private val NullItemKey = { _: Any? -> null }
