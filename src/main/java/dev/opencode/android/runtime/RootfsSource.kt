package dev.opencode.android.runtime

import java.io.File

/** Unpacks the rootfs into [destination], reporting progress messages via [onProgress]. */
fun interface RootfsSource {
    /**
     * Suspends until unpacking ends. Progress arrives as text messages, not byte counts.
     */
    suspend fun unpack(destination: File, onProgress: (String) -> Unit)
}
