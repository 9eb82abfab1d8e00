/*
 * Wraps Google Drive v3 REST calls. Each method builds an OkHttp request with query parameters and
 * an optional JSON or multipart body, then hands it to uploadRequestBody, which gets an access
 * token from the handler and runs the call on the IO dispatcher to return the parsed JSON reply.
 * Companion helpers turn that reply into strings or DriveFile values, throwing HttpException 500
 * when a required id is absent. Files are tagged and later found through the opencodeArtifact app
 * property, and folders by name and folder MIME type, while downloads take a separate path that
 * returns raw bytes.
 */
package unnamed

import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class DriveApi(
    val client: OkHttpClient,
    val handler: HandlerContext,
) {
    // Fetches the handler's token, then runs the request on the IO dispatcher and returns the JSON reply.
    suspend fun uploadRequestBody(request: Request.Builder): JsonObject {
        val token = handler.accessToken()
        // The token is fetched before the dispatcher switch, so the handler call runs on the
        // caller's context; ActionContinuation receives the builder and token, and its result is
        // the returned JSON.
        return withContext(Dispatchers.IO, ActionContinuation(this, request, token, null) as suspend CoroutineScope.() -> JsonObject)
    }

    suspend fun createMultipartFile(
        parentId: String,
        properties: String,
        name: String,
        mimeType: String,
        data: ByteArray,
    ): DriveFile {
        // Places the file under exactly one parent and stores properties under opencodeArtifact,
        // the key that findFile and listFiles match on.
        val metadata = buildJsonObject {
            put("name", name)
            put("mimeType", mimeType)
            put("parents", buildJsonArray {
                add(parentId)
            })
            putJsonObject("appProperties") {
                put("opencodeArtifact", properties)
            }
        }
        // fields=id,md5Checksum trims the reply to what toDriveFile reads; a reply without id
        // makes it throw.
        val request = Request.Builder()
            .url("https://www.googleapis.com/upload/drive/v3/files?uploadType=multipart&fields=id,md5Checksum")
            .method("POST", buildMultipartBody(metadata, mimeType, data))
        return toDriveFile(uploadRequestBody(request))
    }

    @Throws(HttpException::class)
    suspend fun createFolder(name: String): String {
        val metadata = buildJsonObject {
            put("name", name)
            put("mimeType", "application/vnd.google-apps.folder")
        }
        val url = "https://www.googleapis.com/drive/v3/files".toHttpUrl().newBuilder()
            .addQueryParameter("fields", "id")
            .build()
        val request = Request.Builder()
            .url(url)
            .method("POST", metadata.toString().toRequestBody(JSON_MEDIA_TYPE))
        // A reply lacking id becomes HttpException 500 instead of a null return, so callers get
        // either a folder id or an exception.
        return stringField("id", uploadRequestBody(request))
            ?: throw HttpException(500, "Drive created no folder")
    }

    suspend fun downloadFile(id: String): ByteArray {
        // The id is URL-encoded because it goes into the path; alt=media requests the file content
        // instead of its metadata.
        val url = "https://www.googleapis.com/drive/v3/files/${id.urlEncode()}".toHttpUrl().newBuilder()
            .addQueryParameter("alt", "media")
            .build()
        val token = handler.accessToken()
        // Unlike uploadRequestBody, this path yields a ByteArray built by MultiTaskCoroutine from
        // the URL and token.
        return withContext(Dispatchers.IO, MultiTaskCoroutine(this, url, token, null) as suspend CoroutineScope.() -> ByteArray)
    }

    suspend fun findFile(key: String, value: String): DriveFile? {
        // key is used as the parent folder id and value as the property value, both passed through
        // quote(); pageSize 1 means only the first match is ever returned.
        val query = "${key.quote()} in parents and trashed = false and appProperties has { key='opencodeArtifact' and value=${value.quote()} }"
        val url = "https://www.googleapis.com/drive/v3/files".toHttpUrl().newBuilder()
            .addQueryParameter("q", query)
            .addQueryParameter("spaces", "drive")
            .addQueryParameter("pageSize", "1")
            .addQueryParameter("fields", "files(id,md5Checksum)")
            .build()
        val request = Request.Builder().url(url).get()
        // A missing or non-array files field, or an empty array, both end in null, so no match
        // returns null.
        val files = uploadRequestBody(request)["files"] as? JsonArray
        return files?.firstOrNull()?.let { toDriveFile(it.jsonObject) }
    }

    suspend fun findFolder(name: String): String? {
        // Matches any non-trashed folder with this exact name anywhere in the drive; up to 10 are
        // fetched but only the first id is kept, in whatever order the server returns them.
        val query = "mimeType = ${"application/vnd.google-apps.folder".quote()} and name = ${name.quote()} and trashed = false"
        val url = "https://www.googleapis.com/drive/v3/files".toHttpUrl().newBuilder()
            .addQueryParameter("q", query)
            .addQueryParameter("spaces", "drive")
            .addQueryParameter("pageSize", "10")
            .addQueryParameter("fields", "files(id,name)")
            .build()
        val request = Request.Builder().url(url).get()
        val files = uploadRequestBody(request)["files"] as? JsonArray
        return files?.firstOrNull()?.let { item ->
            stringField("id", item.jsonObject)
        }
    }

    // True when the file exists and is not in the trash; a 404 yields false.
    @Throws(HttpException::class)
    suspend fun folderExists(id: String): Boolean {
        val url = "https://www.googleapis.com/drive/v3/files/${id.urlEncode()}".toHttpUrl().newBuilder()
            .addQueryParameter("fields", "id,trashed")
            .build()
        return try {
            val request = Request.Builder().url(url).get()
            // Any reply other than trashed "true" counts as existing, including one with no
            // trashed field.
            stringField("trashed", uploadRequestBody(request)) != "true"
        } catch (e: HttpException) {
            // Only 404 maps to false; every other HTTP error propagates.
            if (e.code != 404) throw e else false
        }
    }

    suspend fun listFiles(parentId: String): List<DriveEntry> {
        val query = "${parentId.quote()} in parents and trashed = false"
        val entries = ArrayList<DriveEntry>()
        // Null on the first pass so no pageToken is sent; each later pass sends the token from the
        // previous reply.
        var pageToken: String? = null
        do {
            val url = "https://www.googleapis.com/drive/v3/files".toHttpUrl().newBuilder()
                .addQueryParameter("q", query)
                .addQueryParameter("spaces", "drive")
                .addQueryParameter("pageSize", "1000")
                .addQueryParameter("fields", "nextPageToken,files(id,name,appProperties,mimeType)")
                .apply { pageToken?.let { addQueryParameter("pageToken", it) } }
                .build()
            val request = Request.Builder().url(url).get()
            val reply = uploadRequestBody(request)
            // A reply without a files array stops paging and returns the entries collected so far.
            val files = reply["files"] as? JsonArray ?: break
            entries += files.mapNotNull {
                val item = it as? JsonObject ?: return@mapNotNull null
                val id = stringField("id", item)
                val name = stringField("name", item)
                // Entries missing id or name are dropped; a missing appProperties or
                // opencodeArtifact only leaves the third field null.
                if (id != null && name != null) {
                    DriveEntry(
                        id,
                        name,
                        (item["appProperties"] as? JsonObject)?.let { props -> stringField("opencodeArtifact", props) },
                    )
                } else {
                    null
                }
            }
            // Paging ends when the reply has no nextPageToken; 2500 children, for example, take
            // three requests of up to 1000 each.
            pageToken = stringField("nextPageToken", reply)
        } while (pageToken != null)
        return entries
    }

    suspend fun updateFile(
        id: String,
        name: String,
        mimeType: String,
        data: ByteArray,
    ): DriveFile {
        // Unlike createMultipartFile, no parents or appProperties are sent, so only name, MIME
        // type and content are resent.
        val metadata = buildJsonObject {
            put("name", name)
            put("mimeType", mimeType)
        }
        // The query string is written by hand here rather than via the HttpUrl builder; only the
        // id is encoded.
        val url = "https://www.googleapis.com/upload/drive/v3/files/${id.urlEncode()}?uploadType=multipart&fields=id,md5Checksum"
        val request = Request.Builder()
            .url(url)
            .method("PATCH", buildMultipartBody(metadata, mimeType, data))
        return toDriveFile(uploadRequestBody(request))
    }

    companion object {
        @JvmField
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()

        // Metadata part as JSON followed by the raw file bytes, as Drive's multipart upload expects.
        @JvmStatic
        fun buildMultipartBody(
            metadata: JsonObject,
            mimeType: String,
            data: ByteArray,
        ): MultipartBody = MultipartBody.Builder(UUID.randomUUID().toString())
            .setType("multipart/related".toMediaType())
            .apply {
                // The metadata part has to come first, ahead of the content part.
                addPart(metadata.toString().toRequestBody(JSON_MEDIA_TYPE))
                // toMediaType throws IllegalArgumentException on a malformed mimeType, before any
                // request is sent.
                val mediaType = mimeType.toMediaType()
                addPart(data.toRequestBody(mediaType))
            }
            .build()

        /**
         * Objects and arrays give null; numbers, booleans and JSON null give their text, so
         * trashed false gives "false" and null gives "null".
         */
        @JvmStatic
        fun stringField(name: String, json: JsonObject): String? =
            (json[name] as? JsonPrimitive)?.content

        /**
         * id is required and throws HttpException 500 when absent; md5Checksum is optional and may
         * be null.
         */
        @JvmStatic
        fun toDriveFile(json: JsonObject): DriveFile =
            DriveFile(
                id = stringField("id", json) ?: throw HttpException(500, "Drive returned no file id"),
                md5Checksum = stringField("md5Checksum", json),
            )
    }
}
