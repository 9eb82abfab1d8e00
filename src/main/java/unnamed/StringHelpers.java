package unnamed;

/** R8 outlines of the data classes' hashCode and toString: hash steps (hash + value hash) * multiplier, string builds. */
public final class StringHelpers {
    public static String concat(String a, Object b, String c) {
        return a + b + c;
    }
    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    /** kotlin.text's isBlank, trim, contains(ignoreCase), take and trimEnd as the chat calls them. */
    public static boolean isBlank(String text) {
        return kotlin.text.StringsKt.isBlank(text);
    }

    public static CharSequence trim(String text) {
        return kotlin.text.StringsKt.trim(text);
    }

    public static boolean contains(String text, String other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    public static String take(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }

    public static CharSequence trimEnd(String text) {
        return kotlin.text.StringsKt.trimEnd(text);
    }
}
