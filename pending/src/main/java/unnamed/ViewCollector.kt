/*
 * Builds an initializer from request and a session on this scope, then passes both with pendingJob
 * to ar.y; being typed Nothing, it never returns normally.
 */
package unnamed

import android.view.View
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

class ViewCollector(private val view: View, private val owner: om3, private val scope: CoroutineScope) : CoroutineScope by scope {
    private val pendingJob = AtomicReference<Any?>(null)

    suspend fun collect(request: rm1): Nothing {
        val initializer = e(request, this, 2.toByte())
        val session = f(this, null, 4.toByte())
        return ar.y(z3(initializer, pendingJob, session, null, 12.toByte()))
    }
}
