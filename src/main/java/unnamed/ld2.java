package unnamed;

/** String concatenation (Kotlin's String.plus) under the obfuscated name MarkdownRenderer uses. */
public final class ld2 {
    public static String l(String a, String b) {
        return a + b;
    }

    /** A string in its own replace group (startReplaceGroup(key), stringResource(id), endReplaceGroup()). */
    public static String k(l11 composer, int key, int id, l11 sameComposer, boolean unused) {
        composer.X(key);
        String text = tv0.x(id, composer);
        composer.p(false);
        return text;
    }

    /** A new PathBuilder with its first moveTo. */
    public static u41 f(float x, float y) {
        u41 path = new u41((byte) 1);
        path.h(x, y);
        return path;
    }

    /** moveTo(x, y), horizontalLineToRelative(dx), verticalLineToRelative(dy). */
    public static void w(u41 path, float x, float y, float dx, float dy) {
        path.h(x, y);
        path.e(dx);
        path.n(dy);
    }

    /** The node's key hash set (Updater.set with SetCompositeKeyHash). */
    public static void t(int hash, l11 composer, kotlin.jvm.functions.Function2 setter, l11 sameComposer) {
        uv0.D(setter, composer, hash);
    }
}
