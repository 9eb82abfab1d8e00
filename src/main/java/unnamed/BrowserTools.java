/*
 * Builds the JSON descriptions of a browser-control tool set and reads tool-call arguments out of
 * a JsonObject. The static block calls createTool seventeen times and keeps the results, in a
 * fixed order, as the tools list. Each tool becomes an object with a name, a description and an
 * inputSchema whose type is object. That schema is filled either by a given builder function or
 * with empty properties. The argument helpers return null when a key is absent, is not a
 * primitive, or is the wrong kind. requireString turns a null or blank string into an error.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class BrowserTools {

    /**
     * Seventeen tool descriptions, ordered from browser_navigate to browser_reset, built once when
     * the class loads.
     */
    public static final List tools;

    /**
     * Reads name as a number. A JSON number such as 42 gives its content "42", which
     * StringReplacer.parseInt then parses. A string "42", a missing key, or a nested object or
     * array gives null.
     */
    public static final Integer optionalInt(String name, JsonObject arguments) {
        Object obj = arguments.get(name);
        JsonPrimitive primitive = null;
        if (obj instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) obj;
        }
        if (primitive == null) {
            return null;
        }
        // only non-string primitives are read as numbers
        JsonPrimitive primitive2 = primitive.isString() ? null : primitive;
        if (primitive2 == null) {
            return null;
        }

        String str = primitive2.getContent();
        if (str == null) {
            return null;
        }
        return StringReplacer.parseInt(str);
    }

    public static final String requireString(String name, JsonObject arguments) {
        // An absent key, a non-string value and a whitespace-only string all count as missing. The
        // exception thrown below is caught by the catch and passed through sneakyThrow unchanged,
        // so callers receive the BrowserElementException itself.
        try {
            String str = optionalString(name, arguments);
            if (str != null) {
                if (StringUtils2.isBlank(str)) {
                    str = null;
                }
                if (str != null) {
                    return str;
                }
            }
            throw new BrowserElementException(HashUtils.concat("Missing required argument \"", name, "\"."), 0);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Only string primitives count. A number such as 5, or true, stored under name gives null
     * rather than its text.
     */
    public static final String optionalString(String name, JsonObject arguments) {
        Object raw = arguments.get(name);
        JsonPrimitive prim = null;
        if (raw instanceof JsonPrimitive) {
            prim = (JsonPrimitive) raw;
        }
        if (prim == null) {
            return null;
        }
        prim = prim.isString() ? prim : null;
        if (prim == null) {
            return null;
        }
        return prim.getContent();
    }

    /**
     * Keys keep insertion order because LinkedHashMap preserves it. The schema builder gets type
     * first and adds its own entries after it. With no builder, the schema is
     * {"type":"object","properties":{}}.
     */
    public static final JsonObject createTool(String name, String description, Function1 inputSchema) {
        LinkedHashMap map = new LinkedHashMap();
        HashUtils.putEntry(name, map, "name");
        HashUtils.putEntry(description, map, "description");
        JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("type", JsonPrimitives.string("object"));
        if (inputSchema != null) {
            inputSchema.invoke(builder);
        } else {
            LinkedHashMap props = new LinkedHashMap();
            builder.put("properties", new JsonObject(props));
        }
        map.put("inputSchema", builder.build());
        return new JsonObject(map);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The slot index fixes each tool's place in the tools list. Each ToolSchema instance is
        // passed as the schema builder, and tools given null get an input schema with empty
        // properties.
        JsonObject[] toolArray = new JsonObject[17];
        toolArray[0] = createTool("browser_navigate", "Open a URL in the app's browser and return the page text and interactive elements.", new ToolSchema((byte) 0));
        toolArray[1] = createTool("browser_snapshot", "Read the current page: title, visible text and elements addressable as e1, e2, ...", null);
        toolArray[2] = createTool("browser_accept_cookies", "Click a cookie/consent banner's Accept button in the page and in every embedded frame, including cross-origin consent iframes.", null);
        toolArray[3] = createTool("browser_click", "Click an element from the latest snapshot, then return the new page.", new ToolSchema((byte) 1));
        toolArray[4] = createTool("browser_type", "Type into an input, textarea or contenteditable element and optionally submit its form.", new ToolSchema((byte) 2));
        toolArray[5] = createTool("browser_press", "Press a key, or a single character, in the focused element.", new ToolSchema((byte) 3));
        toolArray[6] = createTool("browser_select", "Choose an option in a <select> dropdown by value or visible label.", new ToolSchema((byte) 4));
        toolArray[7] = createTool("browser_hover", "Move the pointer over an element to open hover menus, then return the snapshot.", new ToolSchema((byte) 5));
        toolArray[8] = createTool("browser_tap", "Tap CSS-pixel coordinates in the page. Use for canvas, cross-origin frames and other content the snapshot cannot address.", new ToolSchema((byte) 6));
        toolArray[9] = createTool("browser_request_autofill", "Focus a login field and open the system password picker. The user chooses the saved password; the app never reads it.", new ToolSchema((byte) 7));
        toolArray[10] = createTool("browser_scroll", "Scroll the page up or down and return the new snapshot.", new ToolSchema((byte) 8));
        toolArray[11] = createTool("browser_back", "Go back to the previous page in the browser history.", null);
        toolArray[12] = createTool("browser_forward", "Go forward to the next page in the browser history.", null);
        toolArray[13] = createTool("browser_reload", "Reload the current page.", null);
        // The last three tools are built into locals and then stored in slots 14 to 16, which
        // gives the same order as assigning them directly.
        JsonObject waitTool = createTool("browser_wait", "Wait for a CSS selector, page text or a number of milliseconds, then return the snapshot.", new ToolSchema((byte) 9));
        JsonObject screenshotTool = createTool("browser_screenshot", "Capture a PNG of the current page for visual tasks such as checking a layout or a CAPTCHA.", null);
        JsonObject resetTool = createTool("browser_reset", "Clear the browser's cookies, storage and history. Use to sign out or start over.", null);
        toolArray[14] = waitTool;
        toolArray[15] = screenshotTool;
        toolArray[16] = resetTool;
        // asList wraps the array as a fixed-size list view instead of copying it.
        tools = ArraysKt.asList(toolArray);
    }
}
