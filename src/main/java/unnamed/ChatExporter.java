/*
 * Provides the pieces of a chat export archive. Static helpers write a file or a text string as a
 * zip entry, and wrap a session JSON object with its message array. buildManifest combines an
 * export summary with ready-made chat and artifact JSON lists into the manifest object. The
 * timestamp comes from the clock, which the constructor sets to Instant.now, and the zone is set
 * to the system default.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;

public final class ChatExporter {
    /**
     * One shared JSON instance, derived from the default configuration.
     */
    public static final Json json = JsonSerializers.create(Json.Default, new JsonConfigBuilder((byte) 7));
    public final SessionRepository repository;
    public final ArtifactHistory sessionStore;
    public final File memoryDir;
    public final ZoneId zone;
    public final Function0 clock;

    public ChatExporter(SessionRepository chatRepository, ArtifactHistory artifactRepository, File exportDir,
            Object settings) {
        ZoneId id = ZoneId.systemDefault();
        id.getClass();
        Function0 now = Instant::now;
        this.repository = chatRepository;
        this.sessionStore = artifactRepository;
        this.memoryDir = exportDir;
        zone = id;
        clock = now;
    }

    public static JsonObject chatJson(JsonObject session, List messages) {
        Map map = new LinkedHashMap<>();
        session.getClass();
        // put returns the previous value, which is null here because the map starts empty.
        // LinkedHashMap keeps "session" ahead of "messages" in the output.
        JsonElement previousSession = (JsonElement) map.put("session", session);
        JsonElement previousMessages = (JsonElement) map.put("messages", new JsonArray(messages));
        return new JsonObject(map);
    }

    /**
     * Copies a file into a new zip entry and closes the entry; any I/O failure is rethrown
     * unchecked.
     */
    public static void addFileEntry(ZipOutputStream stream, String name, File file) {
        try {
            stream.putNextEntry(new ZipEntry(name));
            FileInputStream input = new FileInputStream(file);
            try {
                // Streams the file in 8192-byte chunks, without loading the whole file into
                // memory.
                ByteStreamsKt.copyTo(input, stream, 8192);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    // On a failed copy, the input is closed while the original exception still
                    // propagates, and a failure from close is added to it as suppressed.
                    CloseableKt.closeFinally(input, e);
                }
            }
            // On success the input is closed before the entry, and only then does the stream move
            // on.
            input.close();
            stream.closeEntry();
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw is never reached; it only lets the
            // method compile without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public static void addTextEntry(ZipOutputStream stream, String name, String text) {
        try {
            stream.putNextEntry(new ZipEntry(name));
            // The text is written as UTF-8 bytes.
            byte[] bytes = text.getBytes(Charsets.UTF_8);
            bytes.getClass();
            stream.write(bytes);
            stream.closeEntry();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final JsonObject buildManifest(ExportManifest summary, List chats, List artifacts) {
        JsonObjectBuilder builder = new JsonObjectBuilder();
        // Marks the file format and version 1 of the manifest layout.
        builder.put("format", JsonValues.string("opencode-android-export"));
        builder.put("version", JsonValues.number(1));
        // The clock is read on every call, and Instant.toString gives an ISO-8601 UTC timestamp.
        builder.put("exportedAt", JsonValues.string(((Instant) clock.invoke()).toString()));
        LinkedHashMap map = new LinkedHashMap<>();
        JsonElement previousVersion = (JsonElement) HashUtils.putString("0.4.7+oc2.2.5", map, "version");
        JsonElement previousOpencode = (JsonElement) HashUtils.putString("2.2.5", map, "opencode");
        builder.put("app", new JsonObject(map));
        builder.put("chatsIncluded", JsonValues.bool(summary.chatsIncluded));
        // Counts are copied from the summary, in insertion order, into a nested object.
        Map counts = new LinkedHashMap<>();
        JsonElement previousChats = (JsonElement) counts.put("chats", JsonValues.number(summary.chatCount));
        JsonElement previousMessages = (JsonElement) counts.put("messages", JsonValues.number(summary.messageCount));
        JsonElement previousArtifacts = (JsonElement) counts.put("artifacts", JsonValues.number(summary.artifactCount));
        JsonElement previousVersions = (JsonElement) counts.put("artifactVersions", JsonValues.number(summary.artifactVersionCount));
        JsonElement previousMemory = (JsonElement) counts.put("memoryFiles", JsonValues.number(summary.memoryFileCount));
        builder.put("counts", new JsonObject(counts));
        builder.put("chats", new JsonArray(chats));
        builder.put("artifacts", new JsonArray(artifacts));
        ArrayList errors = new ArrayList<>();
        // Each error string becomes a JSON string in list order; an empty list gives an empty
        // array.
        Iterator iterator = summary.errors.iterator();
        while (iterator.hasNext()) {
            JsonPrimitive error = JsonValues.string((String) iterator.next());
            error.getClass();
            errors.add(error);
        }
        builder.put("errors", new JsonArray(errors));
        return builder.build();
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable escapes unchanged whatever its type, and
        // callers infer T as RuntimeException.
        throw (T) thrown;
    }
}
