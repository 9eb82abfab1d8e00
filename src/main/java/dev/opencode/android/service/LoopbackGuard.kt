package dev.opencode.android.service

import java.net.InetSocketAddress
import java.net.NetworkInterface
import java.net.Socket

/**
 * Detects whether the server is reachable through any non-loopback interface by attempting a
 * plain TCP connect to every non-loopback address on every up, non-loopback interface.
 * Each connect attempt uses a 250ms timeout.
 */
class LoopbackGuard : ExposureCheck {
    override fun isExposed(port: Int): Boolean {
        // If the interfaces cannot be listed, the result is "not exposed" rather than an error.
        val interfaces = runCatching { NetworkInterface.getNetworkInterfaces() }
            .getOrNull() ?: return false
        for (nif in interfaces) {
            val addrs = try {
                // continue skips to the next interface, and an error reading an interface also
                // skips to the next one.
                if (!nif.isUp || nif.isLoopback) continue
                nif.inetAddresses
            } catch (e: Exception) {
                continue
            }
            for (addr in addrs) {
                if (addr.isLoopbackAddress) continue
                // A refused connection or a timeout counts as unreachable. The first successful
                // connect returns true at once.
                if (runCatching {
                        Socket().use { sock ->
                            sock.connect(
                                InetSocketAddress(addr, port),
                                250,
                            )
                        }
                        true
                    }.getOrDefault(false)
                ) {
                    return true
                }
            }
        }
        return false
    }
}
