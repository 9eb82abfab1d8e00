package dev.opencode.android.runtime

import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import unnamed.FileDownloader

/** Downloads runtime packages over OkHttp, resuming a .part file and checking the SHA-256 (see [FileDownloader]). */
class OkHttpRuntimeDownloader : RuntimeDownloader {
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .build()

    override suspend fun download(
        url: String,
        expectedSha256: String,
        destination: File,
        onProgress: suspend (downloadedBytes: Long, totalBytes: Long) -> Unit,
    ): File = FileDownloader(destination, expectedSha256, { sent, total -> onProgress(sent, total ?: -1L) }, url, this).download()!!
}
