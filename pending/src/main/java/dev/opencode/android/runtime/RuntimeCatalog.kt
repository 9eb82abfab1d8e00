/*
 * Selects the pinned runtime spec for this device: forDevice returns the single arm64 spec or
 * throws, and that spec fixes the version, download URL, asset name, SHA-256 hashes and byte
 * sizes.
 */
package dev.opencode.android.runtime

import android.os.Build

/** Pinned runtime artifacts for this app release. */
object RuntimeCatalog {
    /**
     * Any entry in SUPPORTED_ABIS matches, not only the primary one; otherwise error throws
     * IllegalStateException listing the device ABIs.
     */
    fun forDevice(): RuntimeSpec = when {
        Build.SUPPORTED_ABIS.any { it == "arm64-v8a" } -> arm64
        else -> error("This build requires an arm64-v8a device; ABIs: ${Build.SUPPORTED_ABIS.joinToString()}")
    }

    /**
     * Must match the version inside opencodeTarballUrl; change both together.
     */
    private const val SUPPORTED_VERSION = "2.1.4"

    /**
     * The URL repeats the version literally, so changing SUPPORTED_VERSION also requires a new
     * URL, hashes and sizes.
     */
    val arm64 = RuntimeSpec(
        version = SUPPORTED_VERSION,
        abi = "arm64-v8a",
        opencodeTarballUrl = "https://registry.npmjs.org/@opencode/cli-linux-arm64-musl/-/cli-linux-arm64-musl-2.1.4.tgz",
        opencodeTarballSha256 = "59ce5eacb333b038292592bd5d2f4abdba1b03c268164704232bbb088503c9ec",
        opencodeTarballSizeBytes = 110735810L,
        opencodeBinarySha256 = "99f8f38646cd0faafdfb15c5764153fd6c1baad5b53985dbaf1d5bdaa0599f1a",
        opencodeBinarySizeBytes = 233315432L,
        rootfsAssetName = "rootfs-arm64.tgz",
        rootfsSha256 = "de1cd0faada1a57bb202ba8348a8d4c266fbaea84429d7866f0d77a7dd24963f",
        rootfsSizeBytes = 13446190L,
    )
}
