/*
 * Holds shared state, retry and id helpers, builds DefaultSession instances, and measures a target
 * by running a MeasureBlock at default priority, then packing the value the block left in a
 * MeasureResult holder.
 */
package unnamed

object ClockUtils {

    val stateHolder = StateHolder()
    val retryPolicy = RetryPolicy(1.toByte())
    val idGenerator = IdGenerator()

    fun createSession(
        config: SessionConfig,
        owner: SessionOwner,
        enabled: Boolean,
        inverted: Boolean,
        listener: SessionListener
    ): Session {
        return DefaultSession(config, owner, enabled, inverted, listener)
    }

    suspend fun measureDuration(target: MeasureTarget, amount: Long): PackedOffset {
        val holder = MeasureResult()
        val block = MeasureBlock(target, amount, holder, null)
        target.execute(RunPriority.Default, block)
        val packed = target.toPacked(holder.value)
        return PackedOffset(packed)
    }
}
