/*
 * Keeps one current value that any number of collectors observe. Updates are applied under the
 * object's monitor, and collectors are woken outside it. The value lives in a volatile field that
 * is accessed through Unsafe at stateOffset, with null stored as StateMarkers.NULL. Each collector
 * owns a slot whose state is NONE, PENDING or a parked CancellableWaiter; updateState sets that
 * state and collect consumes it.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import sun.misc.Unsafe

internal class MutableStateFlowImpl(initialState: Any) :
    AbstractSlotFlow<StateSlot>(), ScopeContext, MutableStateHolder, StateHolder, FusibleSource
{
    // Even while no wake-up pass runs and odd during one; each update that lands mid-pass adds 2,
    // so the running pass knows it must go round again.
    private var sequence = 0

    // Read and written only through Unsafe at stateOffset.
    @Volatile
    private var `_state$volatile`: Any? = initialState

    // Emits the current value first, then only values that are no longer equal to the last one
    // emitted; it ends only by throwing, and the slot is freed in every case.
    override suspend fun collect(collector: CoroutineScope2): Nothing {
        val slot = allocateSlot()
        try {
            val job: JobHandle? = coroutineContext[ContextKeys.JOB]
            var oldState: Any? = null
            while (true) {
                val newState = UnsafeAccess.unsafe.getObjectVolatile(this, stateOffset)
                // Checked on every turn, so cancellation is seen even while updates keep arriving
                // without suspension.
                if (job != null && !job.isActive) {
                    throw job.getCancellationException()
                }
                // A null oldState forces the first emission; after that, values equal by equals
                // are skipped.
                if (oldState == null || oldState != newState) {
                    collector.emit(if (newState === StateMarkers.NULL) null else newState)
                    oldState = newState
                }
                // An update arrived since the last check: re-read without suspending.
                if (slot.state.getAndSet(SlotState.NONE)!! === SlotState.PENDING) {
                    continue
                }
                // Parks a waiter in the slot; if the CAS fails, an updater set PENDING in between,
                // so the waiter is resumed at once and the next turn reads the new value.
                suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                    val waiter = CancellableWaiter(uCont.intercepted(), 1)
                    waiter.initCancellability()
                    if (!slot.state.compareAndSet(SlotState.NONE, waiter)) {
                        waiter.resumeWith(Result.success(Unit))
                    }
                    waiter.getResult()
                }
            }
        } finally {
            freeSlot(slot)
        }
    }

    override fun fuse(context: ContextElement, capacity: Int, onBufferOverflow: OverflowPolicy): ScopeContext {
        // Returns this only for capacity 0, 1 or -2 with DROP_OLDEST: capacity 1 with DROP_OLDEST
        // keeps this, while capacity 3 or any other policy goes to CloneIcons.fuseFlow.
        return if ((capacity < 0 || capacity >= 2) && capacity != -2 || onBufferOverflow != OverflowPolicy.DROP_OLDEST) {
            CloneIcons.fuseFlow(this, context, capacity, onBufferOverflow)
        } else {
            this
        }
    }

    override fun createSlot(): StateSlot = StateSlot()

    override fun createSlotArray(): Array<StateSlot?> = arrayOfNulls(2)

    override val value: Any?
        get() {
            val state = UnsafeAccess.unsafe.getObjectVolatile(this, stateOffset)
            return if (state === StateMarkers.NULL) null else state
        }

    // Nulls on both sides become the marker, so a stored null compares equal to an expected null.
    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        val expectState = expect ?: StateMarkers.NULL
        val updateState = update ?: StateMarkers.NULL
        return updateState(expectState, updateState)
    }

    fun setValue(value: Any?) {
        updateState(null, value ?: StateMarkers.NULL)
    }

    // Returns false only when expect is given and differs from the stored value; an update equal
    // to the current value returns true without waking any slot.
    fun updateState(expect: Any?, update: Any): Boolean {
        var curSequence = 0
        var curSlots: Array<StateSlot?>? = null
        synchronized(this) {
            val unsafe: Unsafe = UnsafeAccess.unsafe
            val oldState = unsafe.getObjectVolatile(this, stateOffset)
            if (expect != null && oldState != expect) {
                return false
            }
            if (oldState == update) {
                return true
            }
            unsafe.putObjectVolatile(this, stateOffset, update)
            val seq = sequence
            // An odd sequence means another updater is already notifying the slots.
            if ((seq and 1) != 0) {
                sequence = seq + 2
                return true
            }
            // Marks a pass as running and snapshots the slots, then notifies outside the lock so
            // collectors are never resumed under the monitor.
            curSequence = seq + 1
            sequence = curSequence
            curSlots = slots
        }
        while (true) {
            // A null slot state is skipped and PENDING stays; NONE becomes PENDING so the
            // collector re-reads without suspending, and a parked waiter is swapped for NONE and
            // resumed; a failed CAS retries.
            curSlots?.forEach { slot ->
                if (slot != null) {
                    val ref = slot.state
                    while (true) {
                        val current = ref.get() ?: break
                        if (current === SlotState.PENDING) {
                            break
                        }
                        if (current === SlotState.NONE) {
                            if (ref.compareAndSet(current, SlotState.PENDING)) {
                                break
                            }
                            continue
                        }
                        if (ref.compareAndSet(current, SlotState.NONE)) {
                            (current as CancellableWaiter).resumeWith(Result.success(Unit))
                            break
                        }
                    }
                }
            }
            synchronized(this) {
                val seq = sequence
                // Example: a pass starts from 0 with curSequence 1; another update sets 3; this
                // check sees 3, notifies again with curSequence 3, then finishes by setting 4.
                if (seq == curSequence) {
                    sequence = curSequence + 1
                    return true
                }
                curSlots = slots
                curSequence = seq
            }
        }
    }

    override suspend fun emit(value: Any?) {
        setValue(value)
    }

    companion object {
        @JvmField
        val stateOffset: Long = UnsafeAccess.unsafe.objectFieldOffset(
            MutableStateFlowImpl::class.java.getDeclaredField("_state\$volatile")
        )
    }
}
