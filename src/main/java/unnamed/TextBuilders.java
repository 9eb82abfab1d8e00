/*
 * Starts a StringBuilder from five parts, and extends an existing builder with four more parts,
 * for text built up in steps.
 */
package unnamed;

/** R8 toString outlines of data classes: StringBuilder chains. */
public final class TextBuilders {
    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static void appendPair(StringBuilder builder, Object a, String b, Object c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
