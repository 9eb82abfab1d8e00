/*
 * Serves two coroutines in one class, chosen by kind. Kind 0, built from an IndexAnimator,
 * animates the animator to index attempt with the IndexAnimation's spec. Kind 1, built from a
 * ToggleItem, flips the item's enabled flag through the view model's repository, notifies the
 * listener when enabling, refreshes, and turns any non-cancellation failure into an error in the
 * view model state. create rebuilds an instance of the same kind, and started marks that the
 * single suspension point has been passed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ProviderRetryContinuation private constructor(
    private val kind: Byte,
    private var attempt: Int,
    private val owner: Any,
    private val source: Any,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var started: Boolean = false

    /**
     * Kind 0: attempt is the target index handed to animateTo.
     */
    constructor(animator: IndexAnimator, attempt: Int, animation: IndexAnimation, completion: Continuation<Any?>?) :
        this(0, attempt, animator, animation, completion)

    /**
     * Kind 1: attempt starts at 0 and later holds the chosen flag as 1 or 0.
     */
    constructor(item: ToggleItem, viewModel: ToggleListViewModel, completion: Continuation<Any?>?) :
        this(1, 0, item, viewModel, completion)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as ProviderRetryContinuation).invokeSuspend(Result.success(Unit))
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return if (kind.toInt() == 0) {
            ProviderRetryContinuation(
                owner as IndexAnimator,
                attempt,
                source as IndexAnimation,
                completion as Continuation<Any?>
            )
        } else {
            ProviderRetryContinuation(owner as ToggleItem, source as ToggleListViewModel, completion as Continuation<Any?>)
        }
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val s = COROUTINE_SUSPENDED
        if (kind.toInt() == 0) {
            if (started) {
                result.getOrThrow()
            } else {
                result.getOrThrow()
                val animator = owner as IndexAnimator
                val spec = (source as IndexAnimation).spec
                started = true
                // mask 12: the last two parameters keep their defaults
                if (IndexAnimator.animateTo(animator, attempt, spec, this, 12) === s) return s
            }
            return Unit
        }

        val item = owner as ToggleItem
        val id = item.id
        val viewModel = source as ToggleListViewModel
        // A failure arriving on first entry is thrown here, outside the try, so it is not turned
        // into an error message.
        if (!started) result.getOrThrow()
        try {
            val enable: Int
            if (started) {
                enable = attempt
                result.getOrThrow()
            } else {
                enable = if (!item.isEnabled) 1 else 0
                // Saved so the resume after setEnabled knows which way the toggle went; a disabled
                // item gives 1 and calls setEnabled(id, true).
                attempt = enable
                started = true
                if (viewModel.repository.setEnabled(id, enable != 0, this) === s) return s
            }
            // Only enabling notifies the listener; refresh runs in both cases.
            if (enable != 0) {
                viewModel.listener?.onEnabled(id)
            }
            viewModel.refresh()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other failure, including one resumed from setEnabled, becomes the error text,
            // and refresh is skipped.
            viewModel.state.update { it.copy(error = ToggleListViewModel.errorMessage(e)) }
        }
        return Unit
    }
}
