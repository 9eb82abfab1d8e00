/*
 * Small string and hash helpers that data classes' hashCode and toString call. Every hash helper
 * does one step of the usual accumulation, adding a value's hash to the running total and
 * multiplying the sum; the names differ only in argument order and in whether the value is an
 * object, a long or a boolean. The string helpers concatenate their arguments in the order given.
 */
package unnamed;

/** R8 outlines of the data classes' hashCode and toString: hash steps (hash + value hash) * multiplier, string builds. */
public final class ArcPaths {
    /** prefix + a + separator + b + suffix */
    public static String joinInts(int a, int b, String prefix, String separator, String suffix) {
        // For example 2 and 5 with "(", ", " and ")" give "(2, 5)".
        return prefix + a + separator + b + suffix;
    }
    public static int combine(int hash, Object value, int multiplier) {
        // Int arithmetic wraps silently on overflow; hash 1, value hash 2 and multiplier 31 give
        // 93, and a null value throws NullPointerException.
        return (hash + value.hashCode()) * multiplier;
    }
    public static int combineHash(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int hashStep(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int mixHash(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int combineString(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int addHash(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    /**
     * The same step with the value first; callers pick an overload by argument order alone.
     */
    public static int addHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int addLongHash(int hash, int multiplier, long value) {
        // Long.hashCode XORs the high and low 32 bits, so a long of 1 contributes 1.
        return (hash + Long.hashCode(value)) * multiplier;
    }
    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
    public static int hashString(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static String joinPath(String a, String b) {
        return a + b;
    }
    public static String joinPath(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }
    public static int mix(int hash, Object value, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int combineList(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int addListHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int combineHash(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int combineObject(Object value, int hash, int multiplier) {
        return (hash + value.hashCode()) * multiplier;
    }
    public static int combineFlag(int hash, int multiplier, boolean value) {
        // Boolean.hashCode gives 1231 for true and 1237 for false; hash 0, multiplier 31 and true
        // give 38161.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
    public static int mixBooleanHash(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
    /**
     * String concatenation writes a null object as "null" instead of throwing.
     */
    public static String formatFields(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }
    public static String concat(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }
    public static String join(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }
    /**
     * Appends into the caller's builder and returns nothing, so several calls can extend one
     * string in sequence.
     */
    public static void appendInts(StringBuilder builder, Object a, String b, Object c, String d) {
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
    public static String concat(String a, String b) {
        return a + b;
    }

    /**
     * The number follows the prefix: status 404 with prefix "HTTP " gives "HTTP 404".
     */
    public static String withStatus(int status, String prefix) {
        return prefix + status;
    }

    /** A name under a base URL. */
    public static String resolve(String base, String name) {
        // Plain concatenation with no separator added: "a/" and "b" give "a/b", but "a" and "b"
        // give "ab".
        return base + name;
    }

    /** prefix, the number, suffix (a data class's toString). */
    public static String format(int value, String prefix, String suffix) {
        // Value 3 with prefix "Size(n=" and suffix ")" gives "Size(n=3)".
        return prefix + value + suffix;
    }
}
