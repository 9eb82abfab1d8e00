/*
 * Supplies a key function that returns null for every item it receives.
 */
package dev.opencode.android.memory

@Suppress("FunctionName")
private object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
