package dev.opencode.android.service

/** Handle over a running server process. */
interface ServerProcess {
    val isAlive: Boolean
    /**
     * May block; the proot version waits up to about 6 seconds.
     */
    fun stop()
}
