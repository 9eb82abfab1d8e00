package unnamed

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier.Companion) under the obfuscated name the decompiled bodies read, as a value of that name. */
class vy1 private constructor() : Modifier by Modifier {
    companion object {
        @JvmField
        val f = vy1()
    }
}
