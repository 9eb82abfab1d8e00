/*
 * Joins literal text and values. concat returns the finished String; startBuilder and start return
 * a StringBuilder that appendAll can extend. Example: concat("Item(id=", 5, ", name=", "x", ")")
 * gives "Item(id=5, name=x)".
 */
package unnamed;

/** R8 outlines of the data classes' hashCode and toString: hash steps (hash + value hash) * multiplier, string builds. */
public final class StringConcat {
    public static String concat(String a, Object b, String c, Object d, String e) {
        return a + b + c + d + e;
    }

    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }

    /**
     * Unlike start, a null a appends "null" here instead of throwing, because append accepts null
     * and the StringBuilder(String) constructor does not.
     */
    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder start(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }
    public static void appendAll(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }
}
