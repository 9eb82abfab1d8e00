/*
 * Key function that returns null for every item it is given.
 */
package dev.opencode.android.chat

val ChatItemNullKey:
    (item: Any?) -> Any? =
    { null }
