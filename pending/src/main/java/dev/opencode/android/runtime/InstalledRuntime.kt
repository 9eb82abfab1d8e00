package dev.opencode.android.runtime

import java.io.File

/** An installed runtime (see [RuntimeInstaller.installedRuntime]). */
data class InstalledRuntime(
    val version: String,
    val rootfsDir: File,
    val opencodeBin: File,
)
