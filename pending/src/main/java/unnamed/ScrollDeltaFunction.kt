package unnamed

/**
 * Scrolls the owner's node vertically by a delta through its scroll-by-offset action,
 * flipping the sign when scrolling is reversed, and returns the consumed amount.
 */
private class ScrollDeltaFunction(
    private val owner: GestureHost,
) : suspend (Float) -> Float {
    override suspend fun invoke(delta: Float): Float {
        // Throws IllegalStateException when the node has no scroll-by-offset action.
        val dispatch = checkNotNull(
            owner.node.config.values[ScrollActions.scrollByOffset] as (suspend (PackedOffset) -> PackedOffset)?,
        )
        val layoutDirection = (owner.node.config.getValue(ScrollProperties.verticalScrollRange) as ScrollRange).reverseScrolling
        // Reverse scrolling negates the delta on the way in and the consumed amount on the way
        // out, so the caller gets it back in its own sign.
        val horizontal = if (layoutDirection) -delta else delta
        // Packed offset: x in the high 32 bits, y in the low 32 bits.
        return Float.fromBits(
            (dispatch(PackedOffset(0.0f.toRawBits().toLong() shl 32 or (horizontal.toRawBits().toLong() and 0xFFFFFFFFL))).packedValue and 0xFFFFFFFFL).toInt(),
        ).let { raw -> if (layoutDirection) -raw else raw }
    }
}
