/*
 * Packs a value derived from source, its hash (0 when null) and sink(flag) into one ld0.
 */
package unnamed

class CombinedCounter(private val source: nf0, private val sink: suspend (Boolean) -> Int) {
    suspend fun count(flag: Boolean): ld0 {
        val value = t04.u0(ze0(source, null, 1.toByte()))
        val hash = value?.hashCode() ?: 0
        return ld0(hash, sink(flag), value)
    }
}
