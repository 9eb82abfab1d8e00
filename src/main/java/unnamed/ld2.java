package unnamed;

/** String concatenation (Kotlin's String.plus) under the obfuscated name MarkdownRenderer uses. */
public final class ld2 {
    public static String l(String a, String b) {
        return a + b;
    }
}
