package unnamed

import java.io.File

/** The active installed runtime: its rootfs, the opencode binary and the version. */
class RuntimeInfo(@JvmField val rootfs: File, @JvmField val opencode: File, @JvmField val version: String)
