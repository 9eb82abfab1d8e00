package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

/** kotlin.collections listOf / setOf called from Java (R8-merged); each member hands on to the stdlib. */
public final class TextUtils2 {
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static Set setOf(Object[] elements) {
        return SetsKt.setOf(elements);
    }

    /** ArraysKt.joinToString$default with the default-mask 63: every argument default (", "). */
    public static String join(int mask, Object[] elements) {
        return kotlin.collections.ArraysKt.joinToString(elements, ", ", "", "", -1, "...", null);
    }

    /** ArraysKt.joinToString over bytes with a separator and a transform (the default-mask leaves the rest). */
    public static String joinToString(byte[] elements, CharSequence separator, kotlin.jvm.functions.Function1 transform, int mask) {
        return kotlin.collections.ArraysKt.joinToString(elements, separator, "", "", -1, "...", transform);
    }
}
