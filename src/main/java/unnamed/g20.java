package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** joinToString under its merged name (R8-merged CollectionsKt); it hands on to kotlin.collections. */
public final class g20 {
    /** joinToString(separator, prefix, postfix, transform); bits of mask mark the arguments left at their defaults. */
    public static String P0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }
}
