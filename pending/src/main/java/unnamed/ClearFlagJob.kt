/*
 * Adapts a suspend block into a one-argument suspend function chosen by kind; both branches cast
 * the argument before block runs, so a wrong argument type throws ClassCastException.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

/** Runs [block] on the argument; kind 0 also marks the returned token as completed. */
class ClearFlagJob(private val block: suspend (Any?) -> Any?, private val kind: Byte) : suspend (Any?) -> Any? {
    override suspend fun invoke(argument: Any?): Any? {
        when (kind.toInt()) {
            0 -> {
                // The returned token gets flagged, not the argument, and its completed field must
                // be an AtomicBoolean.
                val token = block(argument as RequestToken) as RequestToken
                (token.handle.completed as AtomicBoolean).set(true)
                return token
            }
            else -> {
                block(argument as CoroutineScope)
                return Unit
            }
        }
    }
}
