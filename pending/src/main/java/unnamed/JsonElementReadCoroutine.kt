/*
 * Reads one JSON element inside a deep recursive scope, choosing a reader by the lexer's next
 * token.
 */
package unnamed

import kotlinx.serialization.json.JsonElement

internal class JsonElementReadCoroutine(
    private val reader: JsonReaderState,
) {

    suspend fun DeepRecursiveScope<Unit, JsonElement>.read(): JsonElement {
        val limit = reader.limit
        val lexer = reader.lexer

        // Only the four token values below are accepted, and any other token fails through the
        // lexer.
        return when (lexer.peekNextToken()) {
            1.toByte() -> reader.readBoolean(true)
            0.toByte() -> reader.readBoolean(false)
            6.toByte() -> {
                // Nested structures count against the reader's depth limit.
                if (++reader.depth >= limit) {
                    throwDepthOverflow(limit)
                }
                val result = with(reader) { readArray() }
                reader.depth -= 1
                result
            }
            8.toByte() -> {
                // If depth is 2 and limit is 3, the increment reaches 3 and the read overflows
                // before any nested element is read.
                if (++reader.depth >= limit) {
                    throwDepthOverflow(limit)
                }
                val result = reader.readObject()
                reader.depth -= 1
                result
            }
            else -> lexer.fail("Can't begin reading element, unexpected token")
        }
    }
}
