package dev.opencode.android.service

/** Verifies the server is not reachable from a non-loopback interface. */
fun interface ExposureCheck {
    /**
     * True when the port accepts a connection on any non-loopback address.
     */
    fun isExposed(port: Int): Boolean
}
