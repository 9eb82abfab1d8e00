package unnamed;

import kotlin.text.StringsKt;

/** Kotlin string functions (R8-merged StringsKt); each member hands on to kotlin.text. */
public final class StringReplacer {
    /** toIntOrNull() */
    public static Integer parseInt(String text) {
        return StringsKt.toIntOrNull(text);
    }

    /** startsWith(prefix, ignoreCase) */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }
    /** replace(old, new) over every occurrence. */
    public static String replaceAll(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** JsonObjectBuilder.put(key, value) over a plain map: the value as a JSON string. */
    public static kotlinx.serialization.json.JsonElement putString(String value, java.util.Map map, String key) {
        return HashUtils.putString(value, map, key);
    }

    /** JsonObjectBuilder.put(key, JsonObject(value)) over a plain map. */
    public static kotlinx.serialization.json.JsonElement putObject(java.util.Map value, java.util.Map map, String key) {
        return HashUtils.putObject(value, map, key);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }
}
