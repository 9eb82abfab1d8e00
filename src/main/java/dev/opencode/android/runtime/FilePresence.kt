package dev.opencode.android.runtime

import java.io.File
import java.nio.file.Files
import java.nio.file.LinkOption

/** Checks the path itself without following symlinks, so a dangling link still counts as present, unlike [File.exists]. */
internal fun File.existsNoFollow(): Boolean = Files.exists(toPath(), LinkOption.NOFOLLOW_LINKS)

/** `false` for symlinks, unlike [File.isFile], which follows. */
internal fun File.isFileNoFollow(): Boolean = Files.isRegularFile(toPath(), LinkOption.NOFOLLOW_LINKS)
