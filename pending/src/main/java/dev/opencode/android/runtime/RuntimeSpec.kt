package dev.opencode.android.runtime

/**
 * Versions, checksums and sizes of the runtime artifacts.
 */
data class RuntimeSpec(
    val version: String,
    val abi: String,
    val opencodeTarballUrl: String,
    val opencodeTarballSha256: String,
    val opencodeTarballSizeBytes: Long,
    val opencodeBinarySha256: String,
    val opencodeBinarySizeBytes: Long,
    val rootfsAssetName: String,
    val rootfsSha256: String,
    val rootfsSizeBytes: Long,
)
