package dev.opencode.android.runtime

/** Thrown when the runtime is not installed. */
class RuntimeNotInstalledException(message: String) : IllegalStateException(message)
