/*
 * Pairs two version strings: the app's own and the OpenCode one.
 */
package dev.opencode.android.core

data class AppInfo(val versionName: String, val openCodeVersion: String)
