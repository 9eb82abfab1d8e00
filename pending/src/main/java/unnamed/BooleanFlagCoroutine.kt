/*
 * Suspends on the owner's first await when variant is zero, otherwise on its second.
 */
package unnamed

class BooleanFlagCoroutine(
    private val owner: FlagOwner,
    private val variant: Byte,
) {

    suspend fun run() {
        when (variant.toInt()) {
            0 -> owner.awaitFirst()
            else -> owner.awaitSecond()
        }
    }
}
