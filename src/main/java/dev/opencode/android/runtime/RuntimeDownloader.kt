package dev.opencode.android.runtime

import java.io.File

/** Downloads [url] to [destination], checked against [expectedSha256]. */
fun interface RuntimeDownloader {
    /**
     * Returns the written file. Progress reports bytes downloaded so far against the total.
     */
    suspend fun download(
        url: String,
        expectedSha256: String,
        destination: File,
        onProgress: suspend (downloadedBytes: Long, totalBytes: Long) -> Unit,
    ): File
}
