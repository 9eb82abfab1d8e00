/*
 * Fills a JsonObjectBuilder with one browser tool's input schema, picked by kind. invoke collects
 * the tool's parameters in insertion order, each made by property as a type and a description, and
 * writes them under "properties". It adds a "required" array only when some parameter must be
 * given. Only those two keys are put; anything else the schema holds is left to whoever owns the
 * builder.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

/** The input schemas of the browser_* tools (BrowserTools.createTool), one per kind: "properties" and "required". */
public final class ToolSchema implements Function1<JsonObjectBuilder, Unit> {
    /**
     * Widened from the constructor's byte. Kinds 0 to 8 each have a case, and every other value,
     * negative ones included, falls to the wait schema.
     */
    public final int kind;

    public ToolSchema(byte kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke(JsonObjectBuilder builder) {
        // LinkedHashMap keeps the put order, so the properties serialize in the order they are
        // listed below.
        Map<String, JsonElement> properties = new LinkedHashMap<>();
        String[] required;
        switch (kind) {
            case 0:
                properties.put("url", property("string", "The URL to open, e.g. https://example.com."));
                required = new String[]{"url"};
                break;
            case 1:
                properties.put("ref", property("string", "The element's ref from the latest snapshot, e.g. e12."));
                required = new String[]{"ref"};
                break;
            case 2:
                properties.put("ref", property("string", "The element's ref from the latest snapshot."));
                properties.put("text", property("string", "The text to type."));
                // The defaults of clear and submit appear only in the description text; the schema
                // itself states no default.
                properties.put("clear", property("boolean", "Replace the current content (default true) or append to it."));
                properties.put("submit", property("boolean", "Submit the form, or press Enter, after typing (default false)."));
                required = new String[]{"ref"};
                break;
            case 3:
                properties.put("key", property("string", "A key name such as Enter, Tab, Escape, Backspace, ArrowDown, or a single character."));
                required = new String[]{"key"};
                break;
            case 4:
                properties.put("ref", property("string", "The <select> element's ref from the latest snapshot."));
                properties.put("value", property("string", "The option's value."));
                properties.put("label", property("string", "The option's visible label."));
                // Only ref is required; value and label are both optional.
                required = new String[]{"ref"};
                break;
            // Kinds 5 and 7 share one schema: a single required ref.
            case 5:
            case 7:
                properties.put("ref", property("string", "The element's ref from the latest snapshot."));
                required = new String[]{"ref"};
                break;
            case 6:
                properties.put("x", property("number", "Horizontal position in CSS pixels from the left of the viewport."));
                properties.put("y", property("number", "Vertical position in CSS pixels from the top of the viewport."));
                required = new String[]{"x", "y"};
                break;
            case 8:
                // Built by hand because direction carries an enum of up and down beside its type
                // and description, and property has no slot for that.
                Map<String, JsonElement> direction = new LinkedHashMap<>();
                direction.put("type", JsonPrimitives.string("string"));
                direction.put("enum", new JsonArray(java.util.Arrays.<JsonElement>asList(JsonPrimitives.string("up"), JsonPrimitives.string("down"))));
                direction.put("description", JsonPrimitives.string("Scroll direction (default down)."));
                properties.put("direction", new JsonObject(direction));
                properties.put("amount", property("integer", "How far to scroll in CSS pixels (default most of a screen)."));
                // Every scroll parameter is optional, as is every wait parameter in the default
                // case.
                required = new String[0];
                break;
            default:
                properties.put("selector", property("string", "A CSS selector to wait for."));
                properties.put("text", property("string", "Text to wait for in the page."));
                properties.put("ms", property("integer", "Milliseconds to wait when neither selector nor text is given."));
                required = new String[0];
                break;
        }
        builder.put("properties", new JsonObject(properties));
        // With no required names the key is left out rather than written as an empty array, as for
        // kind 8 and the default.
        if (required.length > 0) {
            java.util.List<JsonElement> names = new java.util.ArrayList<>();
            for (String name : required) {
                names.add(JsonPrimitives.string(name));
            }
            builder.put("required", new JsonArray(names));
        }
        return Unit.INSTANCE;
    }

    /**
     * Makes {"type": type, "description": description}, with the keys in that order.
     */
    private static JsonObject property(String type, String description) {
        Map<String, JsonElement> map = new LinkedHashMap<>();
        map.put("type", JsonPrimitives.string(type));
        map.put("description", JsonPrimitives.string(description));
        return new JsonObject(map);
    }
}
