@file:JvmName("TarExtractorKt")

package dev.opencode.android.runtime

import java.io.File

/**
 * Resolve [name] inside [root]. Throws if the normalized path escapes [root].
 * Defends against zip-slip-style tar entries.
 */
fun resolveEntry(root: File, name: String): File {
    require(name.isNotBlank()) { "Empty tar entry name" }
    val base = root.absoluteFile.toPath().normalize()
    val target = base.resolve(name).normalize()
    // Rejects names that resolve to root itself, such as ".". startsWith compares whole path
    // components.
    require(target != base && target.startsWith(base)) { "Unsafe tar entry: $name" }
    return target.toFile()
}
