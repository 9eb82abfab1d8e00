/*
 * Static builders that turn numbers, strings and booleans into JSON primitive elements.
 */
package unnamed;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** JSON primitives; each hands on to kotlinx.serialization's JsonPrimitive(value). */
public final class JsonValues {
    public static JsonPrimitive number(Number value) {
        // The number stays unquoted in the output, and a null Number gives JsonNull.
        return JsonElementKt.JsonPrimitive(value);
    }
    public static JsonPrimitive string(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }
    public static JsonPrimitive bool(Boolean value) {
        return JsonElementKt.JsonPrimitive(value);
    }
}
