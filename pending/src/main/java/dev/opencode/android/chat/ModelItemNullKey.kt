/*
 * Key function returning null for any model item it receives.
 */
package dev.opencode.android.chat

val ModelItemNullKey:
    (item: Any?) -> Any? =
    { null }
