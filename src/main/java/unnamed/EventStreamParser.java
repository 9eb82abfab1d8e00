/*
 * Turns a server-sent event stream from an HTTP response into typed ServerEvent objects, each
 * delivered through an EventCallback. readEvents reads the body line by line, gathers the data
 * lines of each event and remembers its optional event name, then hands the joined text to
 * handleEvent when a blank line or the end of the stream closes the event. handleEvent parses that
 * text as JSON, finds the event type and payload in one of two envelope layouts, and maps known
 * type strings to event classes. Input that cannot be read becomes an UnknownEvent, as does any
 * type it does not know.
 */
package unnamed;

import dev.opencode.android.api.EventEnvelopeDto;
import dev.opencode.android.api.JsonSessionMapper;
import dev.opencode.android.api.PermissionRequestDto;
import dev.opencode.android.client.OpenCodeClient;
import dev.opencode.android.model.PermissionRequest;

import java.io.EOFException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import okhttp3.Response;
import okio.BufferedSource;

/**
 * Holds a Backoff, the client and the shared Json instance; handleEvent keeps no state between
 * calls, and readEvents keeps only locals for one response.
 */
public final class EventStreamParser {

    /**
     * Configured in the constructor; nothing else in this class reads it.
     */
    public final Backoff options;
    public final OpenCodeClient context;
    /**
     * The shared AppScope.scope instance, used by handleEvent to parse both the outer envelope and
     * a string-encoded inner event.
     */
    public final Json json = AppScope.scope;

    public EventStreamParser(OpenCodeClient context) {
        options = new Backoff();
        // The Backoff starts from its defaults, and only initialDelayMillis is changed here, set
        // to 500.
        options.initialDelayMillis = 500;
        this.context = context;
    }

    /**
     * Builds an envelope (type plus payload object) from raw, then maps it to one ServerEvent and
     * sends it. Either way the call ends in a single emit.send: a typed event, UnknownEvent with
     * the real type, or UnknownEvent "malformed" when no envelope could be built. fallbackType is
     * the SSE event name and is used only when the JSON carries no type of its own.
     */
    public final void handleEvent(String raw, String fallbackType, EventCallback emit) {
        EventEnvelopeDto envelope = null;
        Object parseResult;
        try {
            // Invalid JSON throws; valid JSON that is not an object (an array or a bare number,
            // say) gives null, so both end up as "no envelope".
            JsonElement rootElement = json.parseToJsonElement(raw);
            if (rootElement instanceof JsonObject) {
                parseResult = (JsonObject) rootElement;
            } else {
                parseResult = null;
            }
        } catch (Throwable parseError) {
            parseResult = new Failure(parseError);
        }

        // A parse failure is turned into null here, so the branch below treats it the same as a
        // non-object root.
        if (parseResult instanceof Failure) {
            parseResult = null;
        }
        if (parseResult == null) {
            envelope = null;
        } else {
            envelope = null;
            // Two layouts are accepted: a "data" string holding a whole JSON event, or a top-level
            // "type"/"event" with an object in "data".
            JsonObject parsedEnvelope = (JsonObject) parseResult;
            JsonElement dataEl = parsedEnvelope.get("data");
            JsonObject inner = null;
            // "data" may carry the actual event as a JSON-encoded string
            if (dataEl != null && (dataEl instanceof JsonPrimitive) && ((JsonPrimitive) dataEl).isString()) {
                Object innerResult;
                try {
                    // The string content is parsed a second time; if it is not a JSON object or
                    // fails to parse, inner stays null and the top-level layout is used instead.
                    JsonElement innerElement = json.parseToJsonElement(((JsonPrimitive) dataEl).getContent());
                    if (innerElement instanceof JsonObject) {
                        innerResult = (JsonObject) innerElement;
                    } else {
                        innerResult = null;
                    }
                } catch (Throwable innerParseError) {
                    innerResult = new Failure(innerParseError);
                }

                if ((innerResult instanceof Failure)) {
                    innerResult = null;
                }
                inner = (JsonObject) innerResult;
            }
            // Inner layout. For example
            // {"data":"{\"type\":\"session.deleted\",\"data\":{\"sessionID\":\"a\"}}"} gives type
            // session.deleted with payload {"sessionID":"a"}.
            if (inner != null) {
                JsonElement innerTypeEl = inner.get("type");
                String innerType = null;
                JsonPrimitive innerPrimitive;

                // A type that is present but not a primitive, such as an object, counts as
                // missing.
                if (innerTypeEl != null) {
                    if (innerTypeEl instanceof JsonPrimitive) {
                        innerPrimitive = (JsonPrimitive) innerTypeEl;
                    } else {
                        innerPrimitive = null;
                    }
                    if (innerPrimitive == null) {
                        innerType = null;
                    } else {
                        innerType = innerPrimitive.getContent();
                    }
                }

                // The outer "type" is never looked at in this branch; only the outer "event" and
                // then fallbackType stand in for a missing inner type.
                if (innerType == null) {
                    JsonElement evEl = parsedEnvelope.get("event");
                    if (evEl != null) {
                        if (evEl instanceof JsonPrimitive) {
                            innerPrimitive = (JsonPrimitive) evEl;
                        } else {
                            innerPrimitive = null;
                        }
                        if (innerPrimitive == null) {
                            innerType = null;
                        } else {
                            innerType = innerPrimitive.getContent();
                        }
                    }
                    if (innerType == null) {
                        innerType = fallbackType;
                    }

                }

                // innerType is null only when fallbackType is also null, and then no envelope is
                // built and the event is reported as malformed.
                if (innerType != null) {
                    JsonElement payloadEl = inner.get("data");
                    JsonObject payloadObj = null;
                    if (payloadEl instanceof JsonObject) {
                        payloadObj = (JsonObject) payloadEl;
                    }
                    // When the inner event has no object under "data", the inner object itself is
                    // the payload, so its fields are read directly.
                    if (payloadObj == null) {
                        payloadObj = inner;
                    }
                    envelope = new EventEnvelopeDto(innerType, payloadObj);
                }


            } else {
                // Top-level layout, tried in order: "type", then "event", then fallbackType. For
                // example {"type":"session.idle","data":{"sessionID":"s1"}} gives
                // SessionIdle("s1").
                JsonElement typeEl = parsedEnvelope.get("type");
                String topType = null;
                JsonPrimitive topPrimitive;
                if (typeEl != null) {
                    if (typeEl instanceof JsonPrimitive) {
                        topPrimitive = (JsonPrimitive) typeEl;
                    } else {
                        topPrimitive = null;
                    }
                    topType = (topPrimitive == null ? null : topPrimitive.getContent());
                }
                if (topType == null) {
                    JsonElement evEl = parsedEnvelope.get("event");
                    String ev = null;
                    if (evEl != null) {
                        if (evEl instanceof JsonPrimitive) {
                            topPrimitive = (JsonPrimitive) evEl;
                        } else {
                            topPrimitive = null;
                        }
                        ev = (topPrimitive == null ? null : topPrimitive.getContent());
                    }
                    topType = ev;
                }
                if (topType == null) {
                    topType = fallbackType;
                }

                if (topType != null) {
                    JsonObject payloadObj = null;

                    // Here dataEl may be absent, a primitive, or a string that did not parse as an
                    // object; all of these give an empty payload instead of null.
                    if (dataEl instanceof JsonObject) {
                        payloadObj = (JsonObject) dataEl;
                    }
                    // An empty object keeps later lookups on props working, so a payload-less
                    // event such as server.connected still maps.
                    if (payloadObj == null) {
                        payloadObj = new JsonObject(MapsKt.emptyMap());
                    }
                    envelope = new EventEnvelopeDto(topType, payloadObj);
                }
            }
        }
        // Reached when raw was not a JSON object or when no type could be found anywhere,
        // including fallbackType.
        if (envelope == null) {
            Map rawMap = new LinkedHashMap<String, JsonPrimitive>();
            // Only the first part of the raw text is kept, passed through truncate with a limit of
            // 300, so a large bad event does not make a large payload.
            rawMap.put("raw", JsonPrimitives.string(StringUtils2.truncate(300, raw)));
            JsonObject payload = new JsonObject(rawMap);
            emit.send(new EventResult(new UnknownEvent("malformed", payload)));
        } else {
            JsonObject props = envelope.data;
            String type = envelope.type;
            ServerEvent serverEvent;

            // type cannot be null here, because an envelope is only built once a non-null type was
            // found. Most string fields default to "" when absent; a few optional ones (titles,
            // reason, error type, status code) stay null.
            switch (type) {
                case "form.replied":
                    // For form events the payload may wrap the real fields; the session id is
                    // looked for in the unwrapped object first and then in props itself.
                    JsonObject nested = JsonSessionMapper.unwrapPayload(props);
                    String sessionId = JsonSessionMapper.getString("sessionID", nested);
                    if (sessionId == null && (sessionId = JsonSessionMapper.getString("sessionID", props)) == null) {
                        sessionId = "";
                    }
                    // In form.replied the form id comes from "formID" on props first and then from
                    // "id" on the unwrapped object; form.created checks them in the opposite
                    // order.
                    String formId = JsonSessionMapper.getString("formID", props);
                    if (formId == null && (formId = JsonSessionMapper.getString("id", nested)) == null) {
                        formId = "";
                    }
                    serverEvent = new FormReplied(sessionId, formId);
                    break;
                case "form.created":
                    JsonObject nested2 = JsonSessionMapper.unwrapPayload(props);
                    String sessionId2 = JsonSessionMapper.getString("sessionID", nested2);
                    if (sessionId2 == null && (sessionId2 = JsonSessionMapper.getString("sessionID", props)) == null) {
                        sessionId2 = "";
                    }
                    String formId2 = JsonSessionMapper.getString("id", nested2);
                    if (formId2 == null && (formId2 = JsonSessionMapper.getString("formID", props)) == null) {
                        formId2 = "";
                    }
                    // The title is optional and stays null when absent.
                    String title = JsonSessionMapper.getString("title", nested2);
                    serverEvent = new FormCreated(sessionId2, formId2, title);
                    break;
                case "form.cancelled":
                    JsonObject nested3 = JsonSessionMapper.unwrapPayload(props);
                    String sessionId3 = JsonSessionMapper.getString("sessionID", nested3);
                    if (sessionId3 == null && (sessionId3 = JsonSessionMapper.getString("sessionID", props)) == null) {
                        sessionId3 = "";
                    }
                    String formId3 = JsonSessionMapper.getString("formID", props);
                    if (formId3 == null && (formId3 = JsonSessionMapper.getString("id", nested3)) == null) {
                        formId3 = "";
                    }
                    // form.cancelled produces the same FormReplied event type as form.replied,
                    // built from the same fields.
                    serverEvent = new FormReplied(sessionId3, formId3);
                    break;
                case "permission.replied":
                    String sessionId4 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId4 == null) {
                        sessionId4 = "";
                    }
                    String requestId = JsonSessionMapper.getString("requestID", props);
                    if (requestId == null) {
                        requestId = "";
                    }
                    String reply = JsonSessionMapper.getString("reply", props);
                    if (reply == null) {
                        reply = "";
                    }
                    serverEvent = new PermissionReplied(sessionId4, requestId, reply);
                    break;
                case "session.execution.started":
                    String sessionId5 = JsonSessionMapper.getString("sessionID", props);
                    serverEvent = new SessionStarted(sessionId5 != null ? sessionId5 : "");
                    break;
                case "session.deleted":
                    String sessionId6 = JsonSessionMapper.getString("sessionID", props);
                    serverEvent = new SessionDeleted(sessionId6 != null ? sessionId6 : "");
                    break;
                case "session.retry.scheduled":
                    String sessionId7 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId7 == null) {
                        sessionId7 = "";
                    }
                    String assistantMessageId = JsonSessionMapper.getString("assistantMessageID", props);
                    if (assistantMessageId == null) {
                        assistantMessageId = "";
                    }
                    // attempt and at are boxed and stay null when absent; they are not defaulted
                    // to zero.
                    Integer retryAttempt = JsonSessionMapper.getInt("attempt", props);
                    Long retryAt = JsonSessionMapper.getLong("at", props);
                    JsonElement retryErrorEl = props.get("error");
                    // The error may be an object with a "message" field or a plain string under
                    // "error"; the object form wins, and if both are absent retryError stays null.
                    JsonObject retryErrorObj = retryErrorEl != null ? JsonSessionMapper.asJsonObject(retryErrorEl) : null;
                    String retryError = retryErrorObj != null ? JsonSessionMapper.getString("message", retryErrorObj) : null;
                    if (retryError == null) {
                        retryError = JsonSessionMapper.getString("error", props);
                    }
                    serverEvent = new RetryScheduled(retryAttempt, retryAt, sessionId7, assistantMessageId, retryError);
                    break;
                case "session.created":
                    String sessionId8 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId8 == null) {
                        sessionId8 = "";
                    }
                    // The title stays null when missing, unlike session.renamed below, which
                    // defaults it to "".
                    String title8 = JsonSessionMapper.getString("title", props);
                    serverEvent = new SessionCreated(sessionId8, title8);
                    break;
                case "session.renamed":
                    String sessionId9 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId9 == null) {
                        sessionId9 = "";
                    }
                    String title9 = JsonSessionMapper.getString("title", props);
                    if (title9 == null) {
                        title9 = "";
                    }
                    serverEvent = new SessionRenamed(sessionId9, title9);
                    break;
                case "session.execution.interrupted":
                    String sessionId10 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId10 == null) {
                        sessionId10 = "";
                    }
                    // The reason is optional and may be null.
                    String reason = JsonSessionMapper.getString("reason", props);
                    serverEvent = new ExecutionInterrupted(sessionId10, reason);
                    break;
                case "session.execution.failed":
                    String sessionId11 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId11 == null) {
                        sessionId11 = "";
                    }
                    // The message, type and status are each read from the same "error" object;
                    // only the message falls back to "", while errType and statusCode stay null
                    // when absent.
                    JsonElement errorEl = props.get("error");
                    String message = null;
                    if (errorEl != null) {
                        JsonObject asJsonObject = JsonSessionMapper.asJsonObject(errorEl);
                        String messageValue = null;
                        if (asJsonObject != null) {
                            messageValue = JsonSessionMapper.getString("message", asJsonObject);
                        }
                        message = messageValue;
                    }
                    if (message == null) {
                        message = "";
                    }
                    JsonElement errorEl3 = props.get("error");
                    String errType = null;
                    if (errorEl3 != null) {
                        JsonObject asJsonObject2 = JsonSessionMapper.asJsonObject(errorEl3);
                        String typeValue = null;
                        if (asJsonObject2 != null) {
                            typeValue = JsonSessionMapper.getString("type", asJsonObject2);
                        }
                        errType = typeValue;
                    }
                    Integer statusCode = null;
                    JsonElement errorEl4 = props.get("error");
                    if (errorEl4 != null) {
                        JsonObject asJsonObject3 = JsonSessionMapper.asJsonObject(errorEl4);
                        statusCode = null;
                        if (asJsonObject3 != null) {
                            statusCode = JsonSessionMapper.getInt("status", asJsonObject3);
                        }
                    }
                    serverEvent = new ExecutionFailed(sessionId11, message, errType, statusCode);
                    break;
                // A successful execution and session.idle both produce SessionIdle, so consumers
                // see one idle signal for both.
                case "session.execution.succeeded":
                    String sessionId12 = JsonSessionMapper.getString("sessionID", props);
                    serverEvent = new SessionIdle(sessionId12 != null ? sessionId12 : "");
                    break;
                case "session.idle":
                    String sessionId13 = JsonSessionMapper.getString("sessionID", props);
                    serverEvent = new SessionIdle(sessionId13 != null ? sessionId13 : "");
                    break;
                case "session.status":
                    // Attempt, message and next are read from the nested "status" object, not from
                    // props; if that object is missing all three stay null and statusType becomes
                    // "".
                    JsonElement statusEl = props.get("status");
                    JsonObject status = statusEl != null ? JsonSessionMapper.asJsonObject(statusEl) : null;
                    String sessionId14 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId14 == null) {
                        sessionId14 = "";
                    }
                    String statusType = null;
                    if (status != null) {
                        statusType = JsonSessionMapper.getString("type", status);
                    }
                    if (statusType == null) {
                        statusType = "";
                    }
                    Integer statusAttempt = null;
                    if (status != null) {
                        statusAttempt = JsonSessionMapper.getInt("attempt", status);
                    }
                    String statusMessage = null;
                    if (status != null) {
                        statusMessage = JsonSessionMapper.getString("message", status);
                    }
                    Long nextAt = null;
                    if (status != null) {
                        nextAt = JsonSessionMapper.getLong("next", status);
                    }
                    serverEvent = new SessionStatus(statusAttempt, nextAt, sessionId14, statusType, statusMessage);
                    break;
                case "session.step.failed":
                    String sessionId15 = JsonSessionMapper.getString("sessionID", props);
                    String stepSessionId = sessionId15 == null ? "" : sessionId15;
                    String messageId2 = JsonSessionMapper.getString("assistantMessageID", props);
                    String messageId = messageId2 == null ? "" : messageId2;
                    JsonElement stepErrEl = props.get("error");
                    String errorMessage = null;
                    if (stepErrEl != null) {
                        JsonObject errorObj5 = JsonSessionMapper.asJsonObject(stepErrEl);
                        errorMessage = null;
                        if (errorObj5 != null) {
                            errorMessage = JsonSessionMapper.getString("message", errorObj5);
                        }
                    }
                    // Unlike retry.scheduled, the message falls back to a string "error" field and
                    // then to "", so it is never null here.
                    if (errorMessage == null) {
                        String errorText = JsonSessionMapper.getString("error", props);
                        errorMessage = errorText == null ? "" : errorText;
                    }
                    // The error type is read only from an object-form error; a string error leaves
                    // it null.
                    JsonElement stepErrTypeEl = props.get("error");
                    String errorType = null;
                    if (stepErrTypeEl != null) {
                        JsonObject errorObj6 = JsonSessionMapper.asJsonObject(stepErrTypeEl);
                        errorType = null;
                        if (errorObj6 != null) {
                            errorType = JsonSessionMapper.getString("type", errorObj6);
                        }
                    }
                    serverEvent = new StepFailed(stepSessionId, messageId, errorMessage, errorType);
                    break;
                case "session.tool.called":
                    String sessionId16 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId16 == null) {
                        sessionId16 = "";
                    }
                    String assistantMessageId3 = JsonSessionMapper.getString("assistantMessageID", props);
                    if (assistantMessageId3 == null) {
                        assistantMessageId3 = "";
                    }
                    // Tool events are tied together by sessionID, assistantMessageID and the tool
                    // "id", each defaulting to "".
                    String id = JsonSessionMapper.getString("id", props);
                    String toolId = id != null ? id : "";
                    String name = JsonSessionMapper.getString("name", props);
                    // The input element is passed through as it is and may be null when the
                    // payload has no "input".
                    serverEvent = new ToolCalled(sessionId16, assistantMessageId3, toolId, name != null ? name : "", props.get("input"));
                    break;
                case "session.tool.input.started":
                    String sessionId17 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId17 == null) {
                        sessionId17 = "";
                    }
                    String assistantMessageId4 = JsonSessionMapper.getString("assistantMessageID", props);
                    if (assistantMessageId4 == null) {
                        assistantMessageId4 = "";
                    }
                    String id2 = JsonSessionMapper.getString("id", props);
                    String inputToolId = id2 != null ? id2 : "";
                    String name2 = JsonSessionMapper.getString("name", props);
                    serverEvent = new ToolInputStarted(sessionId17, assistantMessageId4, inputToolId, name2 != null ? name2 : "");
                    break;
                case "session.tool.success":
                    String sessionId18 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId18 == null) {
                        sessionId18 = "";
                    }
                    String assistantMessageId5 = JsonSessionMapper.getString("assistantMessageID", props);
                    if (assistantMessageId5 == null) {
                        assistantMessageId5 = "";
                    }
                    String id3 = JsonSessionMapper.getString("id", props);
                    String successToolId = id3 != null ? id3 : "";

                    // The "content" element is handed to parseParts as it is, even when it is
                    // absent.
                    serverEvent = new ToolSucceeded(sessionId18, assistantMessageId5, successToolId, JsonSessionMapper.parseParts(props.get("content")));
                    break;
                case "session.tool.failed":
                    String sessionId19 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId19 == null) {
                        sessionId19 = "";
                    }
                    String messageId3 = JsonSessionMapper.getString("assistantMessageID", props);
                    if (messageId3 == null) {
                        messageId3 = "";
                    }
                    String id4 = JsonSessionMapper.getString("id", props);
                    String failedToolId = id4 != null ? id4 : "";
                    // Only an object-form error gives a message here; a plain-string error leaves
                    // failedMessage as "".
                    JsonElement failedErrEl = props.get("error");

                    JsonObject failedErrorObj = null;
                    if (failedErrEl != null) {
                        failedErrorObj = JsonSessionMapper.asJsonObject(failedErrEl);
                    }

                    String failedMessage = null;
                    if (failedErrorObj != null) {
                        failedMessage = JsonSessionMapper.getString("message", failedErrorObj);
                    }

                    if (failedMessage == null) {
                        failedMessage = "";
                    }
                    serverEvent = new ToolFailed(sessionId19, messageId3, failedToolId, failedMessage);
                    break;
                case "session.reasoning.delta":
                    String sessionId20 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId20 == null) {
                        sessionId20 = "";
                    }
                    String messageId4 = JsonSessionMapper.getString("assistantMessageID", props);
                    if (messageId4 == null) {
                        messageId4 = "";
                    }
                    // A missing ordinal becomes 0, so a delta without one is treated as ordinal 0.
                    Integer ordinal = JsonSessionMapper.getInt("ordinal", props);
                    int intValue = ordinal != null ? ordinal : 0;

                    // An absent delta becomes "", so appending it changes nothing.
                    String delta = JsonSessionMapper.getString("delta", props);
                    serverEvent = new ReasoningDelta(intValue, sessionId20, messageId4, delta != null ? delta : "");
                    break;
                case "session.reasoning.ended":
                    String sessionId21 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId21 == null) {
                        sessionId21 = "";
                    }
                    String messageId5 = JsonSessionMapper.getString("assistantMessageID", props);
                    if (messageId5 == null) {
                        messageId5 = "";
                    }
                    Integer ordinal2 = JsonSessionMapper.getInt("ordinal", props);
                    int intValue2 = ordinal2 != null ? ordinal2 : 0;

                    String text = JsonSessionMapper.getString("text", props);
                    serverEvent = new ReasoningEnded(intValue2, sessionId21, messageId5, text != null ? text : "");
                    break;
                case "session.text.delta":
                    String sessionId22 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId22 == null) {
                        sessionId22 = "";
                    }
                    String messageId6 = JsonSessionMapper.getString("assistantMessageID", props);
                    if (messageId6 == null) {
                        messageId6 = "";
                    }
                    Integer ordinal3 = JsonSessionMapper.getInt("ordinal", props);
                    int intValue3 = ordinal3 != null ? ordinal3 : 0;

                    String delta2 = JsonSessionMapper.getString("delta", props);
                    serverEvent = new TextDelta(intValue3, sessionId22, messageId6, delta2 != null ? delta2 : "");
                    break;
                case "session.text.ended":
                    String sessionId23 = JsonSessionMapper.getString("sessionID", props);
                    if (sessionId23 == null) {
                        sessionId23 = "";
                    }
                    String messageId7 = JsonSessionMapper.getString("assistantMessageID", props);
                    if (messageId7 == null) {
                        messageId7 = "";
                    }
                    Integer ordinal4 = JsonSessionMapper.getInt("ordinal", props);
                    int intValue4 = ordinal4 != null ? ordinal4 : 0;


                    String text2 = JsonSessionMapper.getString("text", props);
                    serverEvent = new TextEnded(intValue4, sessionId23, messageId7, text2 != null ? text2 : "");
                    break;
                // This case reads nothing from the payload and uses the shared INSTANCE.
                case "server.connected":
                    serverEvent = ServerConnected.INSTANCE;
                    break;
                case "permission.asked":

                    Object decoded;
                    try {
                        // The whole payload is decoded with the generated PermissionRequestDto
                        // serializer and then copied field by field into the model
                        // PermissionRequest.
                        PermissionRequestDto permissionDto = (PermissionRequestDto) AppScope.scope.decodeFromJsonElement(
                                (KSerializer) PermissionRequestDto.Companion.serializer(), props);
                        String id11 = permissionDto.id;
                        String sessionID = permissionDto.sessionID;
                        String action = permissionDto.action;
                        List paramList = permissionDto.resources;
                        List saveParamList = permissionDto.saveResources;
                        String detail = permissionDto.message;
                        JsonObject metaData = permissionDto.metadata;
                        JsonObject source = permissionDto.source;
                        decoded = new PermissionRequest(id11, sessionID, action, paramList, saveParamList, detail, metaData, source);
                    } catch (Throwable decodeError) {

                        decoded = new Failure(decodeError);
                    }
                    // Any failure, whether from decoding, the cast or building the model, is
                    // turned into null here.
                    if ((decoded instanceof Failure)) {
                        decoded = null;

                    }



                    if (decoded != null) {
                        serverEvent = new PermissionAsked((PermissionRequest) decoded);
                    } else {
                        // An undecodable permission request is still passed on, as an UnknownEvent
                        // with the original type and props, and is not dropped.
                        serverEvent = new UnknownEvent(type, props);
                    }
                    break;
                default:
                    serverEvent = new UnknownEvent(type, props);
                    break;
            }
            // Each call sends exactly one result for the event it was given.
            emit.send(new EventResult(serverEvent));
        }
    }


    /**
     * Blocks on the response body until it runs out and returns normally at the end of the stream;
     * read errors are thrown as IOException. Each finished event goes to handleEvent on the
     * calling thread, in stream order.
     */
    public final void readEvents(Response response, EventCallback eventCallback) throws IOException {
        // The body is read as an okio source so lines can be pulled one at a time as they arrive.
        BufferedSource lines = response.body().source();
        // Collects the data lines of the current event and is reused across events; it is cleared
        // after each event is handled.
        StringBuilder strBuilder = new StringBuilder();
        while (true) {
            // The event name applies only until the blank line that ends the event
            String eventName = null;

            // Inner loop: one pass per line until a blank line ends the current event; the outer
            // loop then starts the next event with a fresh name.
            while (true) {
                // readUtf8Line returns the line without its terminator, and null once the source
                // is exhausted.
                String line = lines.readUtf8Line();

                // At the end of the stream, data still waiting is handled even though no blank
                // line closed it, using the last event name seen.
                if (line == null) {
                    if (strBuilder.length() > 0) {
                        handleEvent(strBuilder.toString(), eventName, eventCallback);
                    }
                    return;
                }

                // A blank line ends an event. With no data collected (for example two blank lines
                // in a row) nothing is emitted, but the event name is still reset.
                if (line.length() == 0) {
                    if (strBuilder.length() > 0) {
                        handleEvent(strBuilder.toString(), eventName, eventCallback);
                        // Must be cleared after the event is handled, or the next event's data
                        // would be appended to this one.
                        strBuilder.setLength(0);
                    }
                    break;
                } else if (!StringReplacer.startsWith(line, ":", false)) {
                    // Lines starting with ":" are SSE comments and are skipped. Only "data:" and
                    // "event:" fields are read; others such as "id:" or "retry:" are ignored.
                    if (StringReplacer.startsWith(line, "data:", false)) {
                        if (strBuilder.length() > 0) {
                            // Several data lines in one event are joined with newlines, so "data:
                            // a" and "data: b" become "a\nb".
                            strBuilder.append('\n');
                        }
                        // Whitespace after the "data:" prefix is removed only at the start, so
                        // trailing spaces in the value are kept.
                        strBuilder.append(StringUtils2.trimStart(StringUtils2.removePrefix(line, "data:")).toString());
                    } else if (StringReplacer.startsWith(line, "event:", false)) {
                        // The name is trimmed on both sides and becomes handleEvent's
                        // fallbackType; a later event: line in the same event replaces an earlier
                        // one.
                        eventName = StringUtils2.trim(StringUtils2.removePrefix(line, "event:")).toString();
                    }
                }
            }
        }
    }

}
