/*
 * Turns a PageSnapshot into the plain text handed to the model, and parses JSON envelopes that
 * report clicks. formatSnapshot writes, in order, the URL and title, the viewport, up to 10
 * frames, the trimmed page text, and one line per interactive element. The JSON helpers read
 * string fields leniently, substituting an empty string for anything missing or of the wrong type.
 * A static Json instance, configured once, serves parseClicks.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public abstract class BrowserSnapshotFormatter {

    public static final Json json;

    static {
        // Json.Default is adjusted through BrowserLambdas case 11, and the result is used by
        // parseClicks.
        BrowserLambdas configure = new BrowserLambdas((byte) 11);
        json = JsonSerializers.create(Json.Default, configure);
    }

    /** Renders a page snapshot as the plain text handed to the model. */
    public static final String formatSnapshot(PageSnapshot s) {
        List els = s.elements; String txt = s.text; Collection frm = s.frames;
        StringBuilder sb = new StringBuilder();
        // A blank URL is shown as "(none)" and a blank title as "(untitled)".
        sb.append("URL: " + String.valueOf(StringsKt.isBlank(s.url) ? "(none)" : s.url) + "\n");
        sb.append("Title: " + String.valueOf(StringsKt.isBlank(s.title) ? "(untitled)" : s.title) + "\n");
        Viewport vp = s.viewport;
        // The viewport line is left out entirely when the snapshot has no viewport.
        if (vp != null) {
            sb.append(ArcPaths.joinInts(vp.width, vp.height, "Viewport: ", "x", " CSS px") + "\n");
        }
        if (!frm.isEmpty()) {
            sb.append("Embedded frames (browser_accept_cookies reaches consent frames; browser_tap reaches the rest):\n");
            // At most the first 10 frames are listed, and each frame is cast to String.
            Iterator it = CollectionsKt.take(frm, 10).iterator();
            while (it.hasNext()) {
                sb.append("  - " + ((String) it.next()) + "\n");
            }
        }
        if (!StringsKt.isBlank(txt)) {
            sb.append("\nPage text:\n");
            // The truncation marker appears only when the page text is non-blank.
            sb.append(StringsKt.trim(txt).toString() + "\n");
            if (s.textTruncated) {
                sb.append("[page text truncated]\n");
            }
        }
        if (els.isEmpty()) {
            sb.append("\nNo interactive elements found. Use browser_scroll to look further down the page.\n");
        } else {
            sb.append("\nInteractive elements (use the ref with browser_click or browser_type):\n");
            Iterator it2 = els.iterator();
            while (it2.hasNext()) {
                SnapshotElement el = (SnapshotElement) it2.next();
                String ref = el.ref; String role = el.role; String type = el.type; String name = el.name; String value = el.value; String href = el.href; Boolean checked = el.checked; ArrayList options = el.options;
                // A button with ref e3 and name Send, and no other fields, renders as [e3] button
                // "Send".
                sb.append("[" + ref + "] " + role);
                if (type != null) {
                    sb.append(" type=" + type);
                }
                if (!StringsKt.isBlank(name)) {
                    sb.append(" \"" + name + "\"");
                }
                // Unlike the name, the value is printed whenever it is non-null, even if it is
                // empty.
                if (value != null) {
                    sb.append(" value=\"" + value + "\"");
                }
                // A null checked state is left out, while true and false print (checked) and
                // (unchecked).
                if (checked != null) {
                    sb.append(checked.booleanValue() ? " (checked)" : " (unchecked)");
                }
                if (href != null) {
                    sb.append(" -> " + href);
                }
                sb.append("\n");
                if (!options.isEmpty()) {
                    // At most the first 40 options are mapped by BrowserLambdas case 10 and joined
                    // with ", ". With a limit of −1, joinToString itself never adds the "..."
                    // marker.
                    sb.append("    options: " + CollectionsKt.joinToString(CollectionsKt.take(options, 40), ", ", "", "", -1, "...", new BrowserLambdas((byte) 10)) + "\n");
                }
            }
            // This note is reached only when at least one element has been listed.
            if (s.hasMoreElements) {
                sb.append("[more elements on the page; scroll or snapshot again]\n");
            }
        }
        return sb.toString();
    }

    public static final String escapeScriptEnd(String value) {
        // The value is turned into its JSON form, and every "</" becomes "<\/" so the text can sit
        // inside a script element. JSON still reads "\/" as "/". For example, a value containing
        // </script> comes out containing <\/script>.
        return StringPrefixUtils.replace(JsonPrimitives.of(value).toString(), "</", "<\\/");
    }

    /**
     * Returns the content only when the key holds a string primitive. A missing key, an object, an
     * array, a number, a boolean or null all give "".
     */
    public static final String getJsonString(String key, JsonObject root) {
        Object value = root.get(key);
        String result = null;
        JsonPrimitive primitive = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (primitive != null) {
            primitive = primitive.isString() ? primitive : null;
            if (primitive != null) {
                result = primitive.getContent();
            }
        }
        return result != null ? result : "";
    }

    /**
     * Returns the clicks reported by a finished pass, or null when the envelope is not a JSON
     * object marked as done.
     */
    public static final ArrayList parseClicks(String envelope) {
        Object parsed;
        try {
            JsonElement element = json.parseToJsonElement(envelope);
            parsed = element instanceof JsonObject ? (JsonObject) element : null;
        } catch (Throwable th) {
            // Any parse failure, and any JSON that is not an object, lead to null.
            parsed = new Failure(th);
        }
        JsonObject root = (JsonObject) (parsed instanceof Failure ? null : parsed);
        if (root != null) {
            Object doneValue = root.get("done");
            JsonPrimitive done = doneValue instanceof JsonPrimitive ? (JsonPrimitive) doneValue : null;
            // A done value that is missing, not a primitive, or not true returns null. When done
            // is true, the result is a list, empty if there are no valid clicks.
            if (done != null ? Objects2.equal(JsonPrimitives.booleanOrNull(done), Boolean.TRUE) : false) {
                Object clicksValue = root.get("clicks");
                Iterable clicks = clicksValue instanceof JsonArray ? (JsonArray) clicksValue : null;
                // A missing or non-array clicks value is replaced by EmptyList.INSTANCE.
                Iterable items = clicks == null ? EmptyList.INSTANCE : clicks;
                ArrayList out = new ArrayList<>();
                for (JsonElement item : (Iterable<JsonElement>) items) {
                    JsonObject entry = item instanceof JsonObject ? (JsonObject) item : null;
                    ClickRecord record;
                    String label;
                    // Entries that are not objects, or whose label is blank, are dropped. A
                    // missing url is stored as an empty string.
                    if (entry != null && !StringsKt.isBlank(label = getJsonStringOrEmpty("label", entry))) {
                        // For example, clicks [{"label":"OK"}, 7] yields a single ClickRecord with
                        // the label OK and the url "".
                        record = new ClickRecord(label, getJsonStringOrEmpty("url", entry));
                    } else {
                        record = null;
                    }
                    if (record != null) {
                        out.add(record);
                    }
                }
                return out;
            }
        }
        return null;
    }

    /**
     * Performs the same lookup as getJsonString, and is the helper that parseClicks uses.
     */
    public static final String getJsonStringOrEmpty(String key, JsonObject root) {
        Object value = root.get(key);
        String result = null;
        JsonPrimitive primitive = value instanceof JsonPrimitive ? (JsonPrimitive) value : null;
        if (primitive != null) {
            primitive = primitive.isString() ? primitive : null;
            if (primitive != null) {
                result = primitive.getContent();
            }
        }
        return result != null ? result : "";
    }
}
