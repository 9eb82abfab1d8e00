/*
 * Sequence-builder block that walks a chain of entries packed in target.bits and yields each
 * element in turn. The first index and the LongArray come from the CombinedValue, and each long
 * carries the index of the next entry. Before each yield the block saves the scope, iterator,
 * owner, array and next index in fields, so the resume after the yield continues from the next
 * entry. sink.index is set to each yielded entry's index, and Int.MAX_VALUE ends the chain.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

internal class IndexedEmitCollector(
    private val target: IndexedSource,
    private val sink: MatchIterator,
    completion: Continuation<Any?>?
) : RestrictedSuspendLambda(2, completion), Function2<SequenceScope<Any?>, Continuation<Unit>, Any?> {

    private var source: MatchIterator? = null
    private var bits: LongArray? = null
    private var index: Int = 0
    private var started: Boolean = false
    /**
     * Holds the SequenceScope; create stores the receiver here, and it is written back before
     * every yield.
     */
    private var current: Any? = null
    private var owner: IndexedSource? = null

    override fun invoke(p1: SequenceScope<Any?>, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as IndexedEmitCollector).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val k = IndexedEmitCollector(target, sink, completion as Continuation<Any?>)
        k.current = value
        return k
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val idx: Int
        val values: LongArray
        val src: IndexedSource
        val iterator: MatchIterator
        val scope: SequenceScope<Any?>
        if (started) {
            idx = index
            values = bits!!
            src = owner!!
            iterator = source!!
            scope = current as SequenceScope<Any?>
            result.getOrThrow()
        } else {
            result.getOrThrow()
            scope = current as SequenceScope<Any?>
            src = target
            val b32: CombinedValue = src.bits
            values = b32.values
            idx = b32.index
            iterator = sink
        }
        // Int.MAX_VALUE marks the end; when the 31 bits are all ones, dom is 0x7fffffff, which
        // equals Int.MAX_VALUE, so the following resume returns Unit.
        if (idx != Int.MAX_VALUE) {
            // the index of the following entry sits in bits 31..61 of each node
            val dom = (values[idx] shr 31 and 0x7fffffffL).toInt()
            // Points the iterator at the entry about to be yielded, before the yield happens.
            iterator.index = idx
            val element = src.bits.elements[idx]
            current = scope
            source = iterator
            owner = src
            bits = values
            index = dom
            // Set before yielding so the resume takes the branch that reloads the saved state.
            started = true
            val emit: suspend SequenceScope<Any?>.() -> Unit = { yield(element) }
            // The yield block uses this instance as its completion, so the sequence's next request
            // resumes invokeSuspend at the next entry.
            emit.startCoroutineUninterceptedOrReturn(scope, this as Continuation<Unit>)
            return COROUTINE_SUSPENDED
        }
        return Unit
    }
}
