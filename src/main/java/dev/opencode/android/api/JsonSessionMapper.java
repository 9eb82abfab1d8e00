/*
 * Turns JSON and decoded transfer objects into the app's chat and session models. Small getters
 * read typed values out of a JsonObject, giving null instead of throwing when a key is missing or
 * holds an array or object. toMessage and toSession use those getters to read nested message
 * errors, tool states and workspace locations. toMessage picks a role from the message type and
 * builds display text, which for shell messages is a fenced command transcript. It also turns
 * assistant content objects into typed parts and collects file attachments, and parseParts
 * supplies the nested content of tool calls. All methods are static and keep no state.
 */
package dev.opencode.android.api;

import java.util.ArrayList;
import java.util.List;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import dev.opencode.android.model.MessageRole;
import dev.opencode.android.model.ModelRef;
import dev.opencode.android.model.ToolStatus;

import kotlin.text.StringsKt;
import kotlinx.serialization.json.JsonElementKt;

import unnamed.ChatMessage;
import unnamed.FileAttachment;
import unnamed.ReasoningPart;
import unnamed.SessionSummary;
import unnamed.SourcePart;
import unnamed.TextPart;
import unnamed.TimeUtils;
import unnamed.ToolCallPart;
import unnamed.UnknownPart;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * Abstract with only static members, so it serves as a namespace for the mapping helpers.
 */
public abstract class JsonSessionMapper {
    /**
     * Returns the element cast to JsonObject, or null for any other kind, including JsonArray,
     * JsonPrimitive, JsonNull and a null argument, since instanceof is false for null.
     */
    public static final JsonObject asJsonObject(JsonElement jsonElement) {
        if (jsonElement instanceof JsonObject) {
            return (JsonObject) jsonElement;
        }
        return null;
    }

    /**
     * Returns null when the key is missing or maps to an array or object. Otherwise the result of
     * booleanOrNull is returned.
     */
    public static final Boolean getBoolean(String str, JsonObject jsonObject) {
        Object value = jsonObject.get(str);
        JsonPrimitive jsonPrimitive = null;
        if (value instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) value;
        }
        if (jsonPrimitive != null) {
            return JsonElementKt.getBooleanOrNull(jsonPrimitive);
        }
        return null;
    }

    public static final Double getDouble(String str, JsonObject jsonObject) {
        // Throws NullPointerException right away when jsonObject is null; the other getters do the
        // same.
        jsonObject.getClass();
        Object value = jsonObject.get(str);
        JsonPrimitive jsonPrimitive = null;
        if (value instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) value;
        }
        if (jsonPrimitive != null) {
            JsonNull ignored = JsonNull.INSTANCE;
            return StringsKt.toDoubleOrNull(jsonPrimitive.getContent());
        }
        return null;
    }

    /**
     * Picks the object to read from: the "form" value when it is an object, else the "info" value
     * when it is an object, else the argument itself. For {"form": 5, "info": {"id": "a"}} the
     * form value is not an object, so the inner info object is returned.
     */
    public static final JsonObject unwrapPayload(JsonObject jsonObject) {
        JsonObject asJsonObject;
        JsonElement jsonElement = (JsonElement) jsonObject.get("form");
        if (jsonElement != null && (asJsonObject = asJsonObject(jsonElement)) != null) {
            return asJsonObject;
        }
        JsonElement jsonElement2 = (JsonElement) jsonObject.get("info");
        JsonObject asJsonObject2 = jsonElement2 != null ? asJsonObject(jsonElement2) : null;
        return asJsonObject2 == null ? jsonObject : asJsonObject2;
    }

    /**
     * Returns getIntOrNull of the primitive, so content that does not read as an int gives null; a
     * missing key or an array or object value also gives null.
     */
    public static final Integer getInt(String str, JsonObject jsonObject) {
        jsonObject.getClass();
        Object value = jsonObject.get(str);
        JsonPrimitive jsonPrimitive = null;
        if (value instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) value;
        }
        if (jsonPrimitive != null) {
            return JsonElementKt.getIntOrNull(jsonPrimitive);
        }
        return null;
    }

    /**
     * Null for a missing key or a non-primitive value; otherwise the primitive's long value.
     */
    public static final Long getLong(String str, JsonObject jsonObject) {
        jsonObject.getClass();
        Object value = jsonObject.get(str);
        JsonPrimitive jsonPrimitive = null;
        if (value instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) value;
        }
        if (jsonPrimitive != null) {
            // A NumberFormatException thrown while converting the value is turned into null rather than passed to
            // the caller.
            try {
                return JsonElementKt.getLong(jsonPrimitive);
            } catch (NumberFormatException unused) {
                return null;
            }
        }
        return null;
    }

    /**
     * Returns the primitive's content as text, so 42 gives "42" and true gives "true". JsonNull is
     * checked first so it gives null rather than its content; arrays, objects and missing keys
     * also give null.
     */
    public static final String getString(String str, JsonObject jsonObject) {
        jsonObject.getClass();
        Object value = jsonObject.get(str);
        JsonPrimitive jsonPrimitive = null;
        if (value instanceof JsonPrimitive) {
            jsonPrimitive = (JsonPrimitive) value;
        }
        if (jsonPrimitive != null) {
            JsonNull ignored = JsonNull.INSTANCE;
            if (jsonPrimitive instanceof JsonNull) {
                return null;
            }
            return jsonPrimitive.getContent();
        }
        return null;
    }

    /**
     * Builds one ChatMessage from a decoded message. time and files must be non-null, and so must
     * content for assistant messages, since they are read without checks. Each assistant content
     * object yields exactly one part, with unrecognized ones becoming UnknownPart, so the part
     * list has the same length as content.
     */
    public static final ChatMessage toMessage(SessionMessageDto sessionMessageDto) {
        sessionMessageDto.getClass();
        MessageTimeDto messageTimeDto = sessionMessageDto.time;
        JsonObject jsonObject = sessionMessageDto.error;
        String str = sessionMessageDto.type;
        MessageRole messageRole;
        // Only user and assistant keep their own roles; the listed event-like types map to SYSTEM
        // and any other type to UNKNOWN. A null type throws NullPointerException here, as any
        // String switch does.
        switch (str) {
            case "system":
                messageRole = MessageRole.SYSTEM;
                break;
            case "compaction":
                messageRole = MessageRole.SYSTEM;
                break;
            case "idle":
                messageRole = MessageRole.SYSTEM;
                break;
            case "user":
                messageRole = MessageRole.USER;
                break;
            case "shell":
                messageRole = MessageRole.SYSTEM;
                break;
            case "skill":
                messageRole = MessageRole.SYSTEM;
                break;
            case "synthetic":
                messageRole = MessageRole.SYSTEM;
                break;
            case "assistant":
                messageRole = MessageRole.ASSISTANT;
                break;
            case "model-switched":
                messageRole = MessageRole.SYSTEM;
                break;
            default:
                messageRole = MessageRole.UNKNOWN;
                break;
        }
        String messageId = sessionMessageDto.id;
        long createdAt = TimeUtils.toEpochMillis(messageTimeDto.created);
        Number number = messageTimeDto.completed;
        // completedAt stays null while the message has no completed time.
        Long completedAt = number != null ? Long.valueOf(TimeUtils.toEpochMillis(number.longValue())) : null;
        String content = null;
        // A shell message whose command is null, or one that is blank, ends with null
        // content. System messages also get null content, and every other role uses its text.
        if (str.equals("shell")) {
            String command = sessionMessageDto.command;
            JsonObject shellResult = sessionMessageDto.output;
            JsonElement exitCodeElement = sessionMessageDto.exit;
            String shellStatus = sessionMessageDto.status;
            if (command != null && !StringsKt.isBlank(command)) {
                JsonElement outputElement = shellResult != null ? (JsonElement) shellResult.get("output") : null;
                JsonPrimitive outputPrimitive = outputElement instanceof JsonPrimitive ? (JsonPrimitive) outputElement : null;
                String rawOutput = outputPrimitive != null ? outputPrimitive.getContent() : null;
                // When the result has no "output" primitive, "" is used, so trimEnd never receives
                // null.
                String output = StringsKt.trimEnd(rawOutput == null ? "" : rawOutput).toString();
                JsonElement truncatedElement = shellResult != null ? (JsonElement) shellResult.get("truncated") : null;
                JsonPrimitive truncatedPrimitive = truncatedElement instanceof JsonPrimitive ? (JsonPrimitive) truncatedElement : null;
                // Only a value for which booleanOrNull returns Boolean.TRUE counts as truncated. Any other
                // value, or a missing one, means false.
                boolean truncated = truncatedPrimitive != null && Intrinsics.areEqual(JsonElementKt.getBooleanOrNull(truncatedPrimitive), Boolean.TRUE);
                JsonPrimitive exitCodePrimitive = exitCodeElement instanceof JsonPrimitive ? (JsonPrimitive) exitCodeElement : null;
                String exitCode;
                if (exitCodePrimitive != null) {
                    JsonNull ignored = JsonNull.INSTANCE;
                    // A number is reduced to a whole value by the long cast, so "1.0" becomes "1"
                    // and "0.0" becomes "0". Content that toDoubleOrNull cannot turn into a number is kept
                    // as written.
                    Double exitCodeNumber = StringsKt.toDoubleOrNull(exitCodePrimitive.getContent());
                    if (exitCodeNumber != null) {
                        exitCode = String.valueOf((long) exitCodeNumber.doubleValue());
                        if (exitCode == null) {
                            exitCode = exitCodePrimitive.getContent();
                        }
                    } else {
                        exitCode = exitCodePrimitive.getContent();
                    }
                } else {
                    exitCode = null;
                }
                // Example: command " ls ", output "a\nb\n", no status and exit 1 give the lines
                // ```sh, $ ls, a, b, the closing fence and then _Exit code 1_.
                StringBuilder sb = new StringBuilder("```sh\n$ ");
                sb.append(StringsKt.trim(command).toString());
                // Output that is empty after trimEnd adds no blank line inside the fence.
                if (output.length() > 0) {
                    sb.append('\n');
                    // Keep the output from closing the code fence early
                    sb.append(StringsKt.replace(output, "```", "\u02cb\u02cb\u02cb", false));
                }
                sb.append("\n```");
                // A running, timeout or killed status replaces the exit-code note. The exit code
                // is shown only when none of these apply and it is not "0".
                if (Intrinsics.areEqual(shellStatus, "running")) {
                    sb.append("\n_Running\u2026_");
                } else if (Intrinsics.areEqual(shellStatus, "timeout")) {
                    sb.append("\n_Timed out_");
                } else if (Intrinsics.areEqual(shellStatus, "killed")) {
                    sb.append("\n_Stopped_");
                } else if (exitCode != null && !exitCode.equals("0")) {
                    sb.append("\n_Exit code ");
                    sb.append(exitCode);
                    sb.append('_');
                }
                // The truncation note comes after any status or exit-code note.
                if (truncated) {
                    sb.append("\n_Output truncated_");
                }
                content = sb.toString();
            }
        } else if (!str.equals("system")) {
            content = sessionMessageDto.text;
        }
        List partList;
        // Only assistant messages carry parts. Every other role gets EmptyList.INSTANCE.
        if (str.equals("assistant")) {
            Iterable parts = sessionMessageDto.content;
            // Sized from content's size when it is a collection, else 10.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            partList = arrayList;
            for (JsonObject partJson : (Iterable<JsonObject>) parts) {
                partJson.getClass();
                String partType = getString("type", partJson);
                Object part = null;
                if (partType != null) {
                    // The hash only narrows the choice. The equals check in each case confirms the
                    // type, and a type that matches no case leaves part null.
                    switch (partType.hashCode()) {
                        case -669405410:
                            if (partType.equals("reasoning")) {
                                String reasoningText = getString("text", partJson);
                                // A missing text gives an empty string, as it does for text parts.
                                part = new ReasoningPart(reasoningText != null ? reasoningText : "");
                            }
                            break;
                        case 3556653:
                            if (partType.equals("text")) {
                                String partText = getString("text", partJson);
                                part = new TextPart(partText != null ? partText : "");
                            }
                            break;
                        case 3565976:
                            if (partType.equals("tool")) {
                                // state is optional. Without an object state the status is
                                // UNKNOWN, input and error are null, and content is empty through
                                // parseParts(null).
                                JsonElement stateElement = (JsonElement) partJson.get("state");
                                JsonObject state = stateElement != null ? asJsonObject(stateElement) : null;
                                String statusText = state != null ? getString("status", state) : null;
                                ToolStatus toolStatus;
                                if (statusText != null) {
                                    switch (statusText) {
                                        case "completed":
                                            toolStatus = ToolStatus.COMPLETED;
                                            break;
                                        case "streaming":
                                            toolStatus = ToolStatus.STREAMING;
                                            break;
                                        case "error":
                                            toolStatus = ToolStatus.ERROR;
                                            break;
                                        case "running":
                                            toolStatus = ToolStatus.RUNNING;
                                            break;
                                        default:
                                            toolStatus = ToolStatus.UNKNOWN;
                                            break;
                                    }
                                } else {
                                    toolStatus = ToolStatus.UNKNOWN;
                                }
                                List toolContent = parseParts(state != null ? (JsonElement) state.get("content") : null);
                                String toolId = getString("id", partJson);
                                String toolName = getString("name", partJson);
                                JsonElement toolInput = state != null ? (JsonElement) state.get("input") : null;
                                JsonElement errorElement;
                                JsonObject errorObject;
                                String toolError;
                                // The error message is read only when state.error is an object, so
                                // a plain string error leaves toolError null.
                                if (state != null && (errorElement = (JsonElement) state.get("error")) != null
                                        && (errorObject = asJsonObject(errorElement)) != null) {
                                    toolError = getString("message", errorObject);
                                } else {
                                    toolError = null;
                                }
                                // A missing id or name becomes "".
                                part = new ToolCallPart(toolId == null ? "" : toolId, toolName == null ? "" : toolName, toolStatus, toolInput, toolContent, toolError);
                            }
                            break;
                    }
                }
                // Covers a null type, an unmatched type and a type whose hash matched but whose
                // string did not. A null type is stored as "unknown" together with the raw object.
                if (part == null) {
                    if (partType == null) {
                        partType = "unknown";
                    }
                    part = new UnknownPart(partType, partJson);
                }
                arrayList.add(part);
            }
        } else {
            partList = EmptyList.INSTANCE;
        }
        String agent = sessionMessageDto.agent;
        ModelRefDto modelRefDto = sessionMessageDto.model;
        ModelRef chatModel = modelRefDto != null ? new ModelRef(modelRefDto.providerID, modelRefDto.id, modelRefDto.variant) : null;
        // Error details come from the message's error object; each stays null when the object or
        // its key is missing.
        String errorMessage = jsonObject != null ? getString("message", jsonObject) : null;
        String finish = sessionMessageDto.finish;
        String errorType = jsonObject != null ? getString("type", jsonObject) : null;
        Integer errorStatus = jsonObject != null ? getInt("status", jsonObject) : null;
        Long retryAfterMs = jsonObject != null ? getLong("retryAfterMs", jsonObject) : null;
        TokenUsageDto tokenUsageDto = sessionMessageDto.tokens;
        // Input tokens add fresh input, cache reads and cache writes, then truncate: input 100.0,
        // cacheRead 50.5 and cacheWrite 0.4 give 150.9 and then 150. Without a token object both
        // totals are 0.
        long inputTokens = 0;
        if (tokenUsageDto != null) {
            double d = tokenUsageDto.input;
            CacheUsageDto cacheUsageDto = tokenUsageDto.cache;
            inputTokens = (long) (d + (cacheUsageDto != null ? cacheUsageDto.cacheRead : 0.0d) + (cacheUsageDto != null ? cacheUsageDto.cacheWrite : 0.0d));
        }
        // Output tokens add output and reasoning, truncated the same way.
        long outputTokens = tokenUsageDto != null ? (long) (tokenUsageDto.output + tokenUsageDto.reasoning) : 0L;
        Double cost = sessionMessageDto.cost;
        Iterable files = sessionMessageDto.files;
        ArrayList attachments = new ArrayList();
        // Attachments keep the order of files. A source path docs/readme.md with no name gives the
        // name readme.md.
        for (SessionFileDto sessionFileDto : (Iterable<SessionFileDto>) files) {
            SessionFileSourceDto sessionFileSourceDto = sessionFileDto.source;
            FileAttachment fileAttachment = null;
            String path = sessionFileSourceDto != null ? sessionFileSourceDto.uri : null;
            // A file is dropped when it has no source path or when StringsKt.isBlank(path) is true. When
            // filename is missing, the name comes from StringsKt.substringAfterLast(path, '/', path).
            if (path != null && !StringsKt.isBlank(path)) {
                String filename = sessionFileDto.name;
                if (filename == null) {
                    filename = StringsKt.substringAfterLast(path, '/', path);
                }
                fileAttachment = new FileAttachment(filename, path);
            }
            if (fileAttachment != null) {
                attachments.add(fileAttachment);
            }
        }
        // Arguments are positional, so their order has to follow ChatMessage's constructor.
        return new ChatMessage(messageId, messageRole, createdAt, completedAt, content, partList, agent, chatModel, errorMessage, finish, attachments, errorType, errorStatus, retryAfterMs, inputTokens, outputTokens, cost);
    }

    /**
     * Builds a SessionSummary from a decoded session; time must be non-null. Timestamps go through
     * TimeUtils.toEpochMillis, and updated and archived values of zero or below count as unset.
     */
    public static final SessionSummary toSession(SessionDto sessionDto) {
        sessionDto.getClass();
        SessionTimeDto sessionTimeDto = sessionDto.time;
        // A null title, or a blank one, falls back to "Untitled session".
        String title = sessionDto.title != null && !StringsKt.isBlank(sessionDto.title) ? sessionDto.title : null;
        if (title == null) {
            title = "Untitled session";
        }
        String sessionId = sessionDto.id;
        String projectId = sessionDto.parentID;
        long createdAt = TimeUtils.toEpochMillis(sessionTimeDto.created);
        long updated = sessionTimeDto.updated;
        // For example, created 1000 and updated 0 give an updatedAt taken from 1000.
        if (updated <= 0) {
            updated = sessionTimeDto.created;
        }
        long updatedAt = TimeUtils.toEpochMillis(updated);
        ModelRefDto modelRefDto = sessionDto.model;
        ModelRef chatModel = modelRefDto != null ? new ModelRef(modelRefDto.providerID, modelRefDto.id, modelRefDto.variant) : null;
        double cost = sessionDto.cost;
        String parentId = sessionDto.outcome;
        JsonObject workspace = sessionDto.location;
        // directory is null when location is missing or has no string directory.
        String directory = workspace != null ? getString("directory", workspace) : null;
        JsonObject summary = sessionDto.metadata;
        Number number = sessionTimeDto.archived;
        // An archived value of 0 or below counts as not archived and gives null.
        Long archivedAt = number != null && number.longValue() > 0 ? Long.valueOf(TimeUtils.toEpochMillis(number.longValue())) : null;
        // Arguments are positional, so their order has to follow SessionSummary's constructor.
        return new SessionSummary(sessionId, title, projectId, createdAt, updatedAt, chatModel, cost, parentId, directory, summary, archivedAt);
    }

    /**
     * Builds SourceParts from a JSON array. Any non-array input, including null, gives EmptyList.INSTANCE.
     * Elements that are not objects are dropped silently. Each part keeps its raw object, and its
     * string fields may be null.
     */
    public static final List parseParts(JsonElement jsonElement) {
        JsonArray jsonArray;
        SourcePart sourcePart;
        List arrayList = null;
        if (jsonElement instanceof JsonArray) {
            jsonArray = (JsonArray) jsonElement;
        } else {
            jsonArray = null;
        }
        if (jsonArray != null) {
            ArrayList arrayList2 = new ArrayList();
            for (JsonElement element : (List<JsonElement>) jsonArray) {
                JsonObject elementObject = asJsonObject(element);
                if (elementObject == null) {
                    sourcePart = null;
                } else {
                    sourcePart = new SourcePart(getString("type", elementObject), getString("text", elementObject), getString("uri", elementObject), getString("mime", elementObject), elementObject);
                }
                if (sourcePart != null) {
                    arrayList2.add(sourcePart);
                }
            }
            arrayList = arrayList2;
        }
        // EmptyList.INSTANCE comes back only for non-array input. An array holding no objects
        // yields an empty ArrayList instead.
        return arrayList != null ? arrayList : EmptyList.INSTANCE;
    }
}
