package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

/**
 * Suspend block bound to a [SessionHost]: either runs a request on the host's connection,
 * or runs a transaction block inside a [TransactionElement] context.
 */
class ResultFetcher private constructor(
    private val kind: Byte,
    private val target: Any,
    private val host: SessionHost,
) : suspend () -> Any? {

    constructor(request: ExecutionRequest, host: SessionHost) : this(0, request, host)

    constructor(host: SessionHost, block: TransactionBlock) : this(1, block, host)

    override suspend fun invoke(): Any? {
        // 0 means a request and 1 means a transaction block, as set by the two public
        // constructors.
        when (kind.toInt()) {
            0 -> {
                val request = target as ExecutionRequest
                val task = SessionTask(host, null, 0)
                val arguments = request.arguments as List<*>?
                val result = if (arguments == null || arguments.isEmpty()) {
                    host.runOnConnection(false, task)
                } else {
                    host.executor().submit(BatchTask(host, task, request, null))
                }
                return host.results.complete(result)
            }
            else -> {
                // No lease is acquired before entering the transaction context.
                val lease: ConnectionLease? = null
                val parent = coroutineContext[ContextKeys.TRANSACTION]
                // An enclosing transaction is checked against this host before a nested element is
                // built on top of it.
                parent?.checkOwner(host)
                val element = TransactionElement(parent, host)
                return withContext(element, TransactionBody(host, target as TransactionBlock, lease, null))
            }
        }
    }
}
