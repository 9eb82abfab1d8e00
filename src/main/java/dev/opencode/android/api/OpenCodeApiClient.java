/*
 * Sends HTTP requests to a server through OpenCodeClient and turns failed responses into
 * ApiFailure values. request builds an okhttp Call with a JSON body. execute and requestSerialized
 * hand the method, path and body to continuation objects that RuntimeSupport.withContext runs on
 * IODispatcher, and delete, post and get are thin wrappers over those two. toApiError decodes an
 * error body with the Json instance held in the dispatcher field.
 */
package dev.opencode.android.api;

import java.io.IOException;
import java.util.Objects;

import dev.opencode.android.client.OpenCodeClient;

import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal._UtilCommonKt;

import unnamed.ActionContinuation;
import unnamed.SyncCoroutine;
import unnamed.ArcPaths;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import unnamed.Failure;
import unnamed.IODispatcher;
import unnamed.LocalServerException;
import unnamed.MediaTypes;
import unnamed.MultiCaseCallback;
import unnamed.RuntimeSupport;
import unnamed.StringUtils2;

public final class OpenCodeApiClient {

    public final OpenCodeClient client;

    /**
     * Json configuration from ApiJsonKt.getApiJson, used here by toApiError to decode error
     * bodies.
     */
    public final Json dispatcher;

    public OpenCodeApiClient(OpenCodeClient client) {
        this.client = client;
        this.dispatcher = ApiJsonKt.getApiJson();
    }

    /**
     * A non-null body is sent as its JSON text. A null body gives no request body except for POST
     * and PATCH, so a GET or DELETE with null goes out with no body. IllegalStateException and
     * IOException from building the call are both rewrapped as LocalServerException.
     */
    public final Call request(String method, String path, JsonElement body) throws LocalServerException {
        try {
            // Keeps the IOException handler below reachable for the Java compiler.
            if (false) {
                throw (IOException) null;
            }
            RequestBody requestBody = null;
            if (body != null) {
                requestBody = RequestBody.create(body.toString(), MediaTypes.JSON);
            } else if (method.equals("POST") || method.equals("PATCH")) {
                // POST and PATCH always carry a body, so send an empty JSON one.
                byte[] empty = new byte[0];
                MediaType mediaType = MediaTypes.JSON;
                // Offset 0 and count 0 fit inside a size of 0, so this range check passes before
                // the empty body is built.
                _UtilCommonKt.checkOffsetAndCount(0L, 0L, 0L);
                requestBody = RequestBody.create(empty, mediaType, 0, 0);
            }
            return this.client.newCall(path, new MultiCaseCallback(method, requestBody, (byte) 15));
        } catch (IllegalStateException e) {
            throw new LocalServerException(e, (byte) 3);
        } catch (IOException e2) {
            throw new LocalServerException(e2, (byte) 3);
        }
    }

    /**
     * Passes the suspension marker through unchanged so the caller suspends; any other result is
     * reported as Unit.
     */
    public final Object delete(String path, ApiContinuation<? super Unit> continuation) {
        Object execute = execute("DELETE", path, null, continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }

    /**
     * Runs a SyncCoroutine carrying this client, the request and the serializer on IODispatcher.
     * The return value is either the suspension marker or what that block produces.
     */
    public final <T> Object requestSerialized(String method, String path, JsonElement body, KSerializer<T> serializer, ApiContinuation<? super T> continuationBase) {
        return RuntimeSupport.withContext(IODispatcher.INSTANCE, new SyncCoroutine(this, method, path, body, serializer, null, (byte) 4), continuationBase);
    }

    /**
     * Same dispatch as requestSerialized, but with an ActionContinuation and no serializer; any
     * result that is not the suspension marker is replaced by Unit.
     */
    public final Object execute(String method, String path, JsonElement body, ApiContinuation<? super Unit> continuation) {
        Object withContext = RuntimeSupport.withContext(IODispatcher.INSTANCE, new ActionContinuation(this, method, path, body, null), continuation);
        return withContext == CoroutineSingletons.COROUTINE_SUSPENDED ? withContext : Unit.INSTANCE;
    }

    public final <T> Object get(String path, KSerializer<T> serializer, ApiContinuation<? super T> continuationBase) {
        return requestSerialized("GET", path, null, serializer, continuationBase);
    }

    /**
     * The message is chosen in three steps: a non-blank message from the parsed body, else the raw
     * text cut by StringUtils2.truncate with 300, else ArcPaths.withStatus on the status. Any
     * Throwable from decoding just means there is no parsed body. For example, a body of
     * {"message":"  "} parses, but its blank message is dropped, so the raw JSON text itself
     * becomes the message.
     */
    public final ApiFailure toApiError(int status, String responseText) {
        Object str2Obj;
        try {
            str2Obj = this.dispatcher.decodeFromString(ApiErrorBody.Companion.serializer(), responseText);
        } catch (Throwable error) {
            str2Obj = new Failure(error);
        }
        ApiErrorBody apiErrorBody = (ApiErrorBody) (str2Obj instanceof Failure ? null : str2Obj);
        String str3 = apiErrorBody != null ? apiErrorBody.message : null;
        String messageStr = null;
        if (str3 != null) {
            messageStr = StringUtils2.isBlank(str3) ? null : str3;
        }
        if (messageStr == null) {
            String truncatedStr = StringUtils2.truncate(300, responseText);
            messageStr = StringUtils2.isBlank(truncatedStr) ? ArcPaths.withStatus(status, "HTTP ") : truncatedStr;
        }
        ApiFailure.Companion apiErrorFactory = ApiFailure.Companion;
        // The tag comes from the parsed body even when the message fell back to raw text. It is
        // null when parsing failed or when the body carried no tag.
        String tag = apiErrorBody != null ? apiErrorBody.tag : null;
        Objects.requireNonNull(apiErrorFactory);
        return apiErrorFactory.fromHttp(status, tag, messageStr);
    }

    public final Object post(String path, JsonElement body, ApiContinuation<? super Unit> continuation) {
        Object execute = execute("POST", path, body, continuation);
        return execute == CoroutineSingletons.COROUTINE_SUSPENDED ? execute : Unit.INSTANCE;
    }
}
