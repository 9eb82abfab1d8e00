/*
 * Static steps for building hashes and strings. Hash steps fold one value into a running int as
 * (hash + value's hash) * multiplier. String steps concatenate or fill a StringBuilder. A few
 * helpers put JSON values into a map or forward to Compose resource and node calls. A builder is
 * started with five parts, may take further four-part appends, and is finished by a two-part
 * append that returns its string. Several methods make identical calls under different names, so
 * the choice between them never changes a result.
 */
package unnamed;

/** R8 outlines of the data classes' hashCode and toString: hash steps (hash + value hash) * multiplier, string builds. */
public final class HashUtils {
    /**
     * Int arithmetic wraps on overflow, and value must not be null. With hash 0, a value whose
     * hash is 97 (the string "a") and multiplier 31, the step gives (0 + 97) * 31 = 3007.
     */
    public static int mixString(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    /**
     * Integer.hashCode returns the value itself and the addition is symmetric, so value 5, hash 10
     * and multiplier 31 give 465 whichever of the first two is which.
     */
    public static int combineInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
    public static int combine(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }
    /**
     * Here the multiplier comes before the value, unlike the other steps, so swapping it with hash
     * changes the result. Long.hashCode folds the high half into the low one, so 1L << 32 hashes
     * to 1.
     */
    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
    /**
     * A null part appears as "null" in the result, as in any Java string concatenation.
     */
    public static String joinWith(String a, String separator, String b) {
        return a + separator + b;
    }
    public static String concat(String a, String b) {
        return a + b;
    }
    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }
    public static String m(String a, Object b, String c) {
        return a + b + c;
    }
    /**
     * Starts a builder from five parts for further appends. A null a throws when the StringBuilder
     * is created, while null later parts append "null".
     */
    public static StringBuilder newBuilder(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
    public static StringBuilder builder(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
    public static StringBuilder concatToBuilder(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
    /**
     * Adds four more parts to an already started builder and returns nothing, so the caller keeps
     * its own reference.
     */
    public static void appendAll(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
    public static void appendParts(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
    public static void appendFields(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
    /**
     * Appends the final two parts and returns the finished string. For example, a builder started
     * from "P(x=", 1, ", y=", 2, ", z=" and finished with 3 and ")" yields "P(x=1, y=2, z=3)".
     */
    public static String appendAndBuild(StringBuilder builder, Object a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
    public static String appendAndFinish(StringBuilder builder, Object a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
    public static String appendTail(StringBuilder builder, Object a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
    public static String finishBuilder(StringBuilder builder, Object a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
    public static String wrap(String a, Object b, String c) {
        return a + b + c;
    }
    public static String bind(String a, String b) {
        return a + b;
    }
    /** kotlinx.serialization's JsonObjectBuilder.put(key, value) over a plain map: the value as a JSON string. */
    public static kotlinx.serialization.json.JsonElement putString(String value, java.util.Map map, String key) {
        // map.put replaces any earlier entry under key and returns it cast to JsonElement, or null
        // when the key was new.
        return (kotlinx.serialization.json.JsonElement) map.put(key, kotlinx.serialization.json.JsonElementKt.JsonPrimitive(value));
    }
    /** kotlinx.serialization's JsonObjectBuilder.put(key, JsonObject(value)) over a plain map. */
    public static kotlinx.serialization.json.JsonElement putObject(java.util.Map value, java.util.Map map, String key) {
        return (kotlinx.serialization.json.JsonElement) map.put(key, new kotlinx.serialization.json.JsonObject(value));
    }
    /** The same put of a JSON string under key. */
    public static kotlinx.serialization.json.JsonElement putEntry(String value, java.util.Map map, String key) {
        return (kotlinx.serialization.json.JsonElement) map.put(key, kotlinx.serialization.json.JsonElementKt.JsonPrimitive(value));
    }

    /**
     * Same steps as combine: (hash + value) * multiplier, since Integer.hashCode returns its
     * argument.
     */
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /**
     * The chained form of the builders above; the result is the same builder holding all five
     * parts.
     */
    public static StringBuilder startSummary(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder concatParts(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    /**
     * This concat overload is chosen by its StringBuilder first parameter: it appends two parts
     * and returns the whole built string.
     */
    public static String concat(StringBuilder builder, Object a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }

    /** A new path builder at (x, y) (SettingsContent's RestartAlt icon). */
    public static u41 newPath(float x, float y) {
        u41 path = new u41((byte) 1);
        path.h(x, y);
        return path;
    }

    /** Closes the path and adds a rectangle's start: move to (x, y), then dx across and dy down (the Download icon's bar). */
    public static void appendSegments(u41 path, float x, float y, float dx, float dy) {
        path.a();
        path.h(x, y);
        path.e(dx);
        path.n(dy);
    }

    /** A string read in its own replace group (R8's outline of startReplaceGroup, stringResource, endReplaceGroup). */
    public static String stringForKey(androidx.compose.runtime.Composer composer, int key, int id, androidx.compose.runtime.Composer same, boolean unused) {
        // Forwards every argument unchanged, including the second composer and the flag, to
        // ComposeResources.stringForKey.
        return ComposeResources.stringForKey(composer, key, id, same, unused);
    }

    /** A string resource drawn in its own replace group (key): the rows' status and subtitle texts. */
    public static String rememberStatus(l11 composer, int key, int id, l11 resources, boolean unused) {
        composer.X(key);
        String text = tv0.x(id, resources);
        composer.p(false);
        return text;
    }

    /** The chat body's name for stringForKey (a string read in its own replace group). */
    public static String groupedString(UiComposer composer, int key, int id, UiComposer same, boolean unused) {
        // Unwraps the composer field of both UiComposer arguments before forwarding to
        // stringForKey above.
        return stringForKey(composer.composer, key, id, same.composer, unused);
    }

    /** The chat body's write of a node's key hash. */
    public static void applyKeyHash(int keyHash, UiComposer composer, kotlin.jvm.functions.Function2 setter, UiComposer same) {
        NodeUpdates.set(setter, composer.composer, keyHash);
    }
}
