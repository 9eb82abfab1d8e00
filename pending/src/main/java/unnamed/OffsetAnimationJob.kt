// Library cases of OffsetAnimationJob left out of the build (merged library code; the real library holds it)
            else -> {
                // Any kind besides 0 and 1 needs a SizeHolder target.
                val host = target as SizeHolder
                // Both floats packed into one long: first in the high 32 bits, second in the low 32 bits.
                val packedOffset = (java.lang.Float.floatToRawIntBits(first).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL)
                ScrollActions.scrollBy(host.scrollState, packedOffset)
            }
