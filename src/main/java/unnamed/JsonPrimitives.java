/*
 * Static helpers that wrap Kotlin values as JSON primitive elements and read a boolean back out;
 * the builders differ only in name and argument type.
 */
package unnamed;

import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonPrimitive;

/** kotlinx.serialization's JsonPrimitive(...) factories and accessors (JsonElementKt). */
public final class JsonPrimitives {
    /** JsonPrimitive(value) */
    public static JsonPrimitive string(String value) {
        // The value is marked as a quoted string, so "true" stays text and does not become a
        // boolean.
        return JsonElementKt.JsonPrimitive(value);
    }

    /** JsonPrimitive(value) */
    public static JsonPrimitive of(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    /** JsonPrimitive(value) */
    public static JsonPrimitive ofString(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    /** JsonPrimitive(value) */
    public static JsonPrimitive ofBoolean(Boolean value) {
        // A null Boolean gives JsonNull instead of a primitive that holds null.
        return JsonElementKt.JsonPrimitive(value);
    }

    /** JsonPrimitive.booleanOrNull */
    public static Boolean booleanOrNull(JsonPrimitive primitive) {
        // Only the primitive's text is parsed, so a quoted "true" also yields true; text other
        // than a boolean word gives null.
        return JsonElementKt.getBooleanOrNull(primitive);
    }

    /** JsonPrimitive(value) */
    public static JsonPrimitive fromString(String value) {
        return JsonElementKt.JsonPrimitive(value);
    }

    /** JsonPrimitive(value) */
    public static JsonPrimitive fromBoolean(Boolean value) {
        return JsonElementKt.JsonPrimitive(value);
    }
}
