package dev.opencode.android.runtime

import java.io.File
import java.nio.file.Files

/**
 * Symlink-safe recursive delete. [File.deleteRecursively] follows symlinks and can walk outside the tree; this only
 * recurses into real directories.
 */
internal fun File.deleteTree() {
    // Symlinks are removed as links and never descended into, so their targets survive.
    if (!Files.isSymbolicLink(toPath()) && isDirectory) {
        listFiles()?.forEach { it.deleteTree() }
    }
    delete()
}
