package dev.opencode.android.runtime

import java.io.IOException

/** Integrity failure on runtime artifacts. */
class ChecksumMismatchException(message: String) : IOException(message)
