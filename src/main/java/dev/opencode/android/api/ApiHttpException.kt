/*
 * Wraps an HTTP error. toFailure uses "HTTP <status>" as the message when the body is blank.
 */
package dev.opencode.android.api

class ApiHttpException(
    val status: Int,
    val errorTag: String?,
    val body: String
) : Exception(body) {
    fun toFailure(): ApiFailure = ApiFailure.fromHttp(status, errorTag, body.ifBlank { "HTTP $status" })
}
