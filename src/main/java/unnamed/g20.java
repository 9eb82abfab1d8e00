package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin collection functions (R8-merged CollectionsKt); each member hands on to kotlin.collections. */
public final class g20 {
    /** joinToString(separator, prefix, postfix, transform); bits of mask mark the arguments left at their defaults. */
    public static String P0(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix, (mask & 4) != 0 ? "" : postfix, -1, "...", (mask & 32) != 0 ? null : transform);
    }

    /** take(n) */
    public static List c1(Iterable items, int n) {
        return CollectionsKt.take(items, n);
    }

    /** toList() */
    public static List g1(Iterable items) {
        return CollectionsKt.toList(items);
    }

    /** toMutableSet() */
    public static Set j1(Iterable items) {
        return CollectionsKt.toMutableSet(items);
    }

    /** toSet() */
    public static Set k1(Iterable items) {
        return CollectionsKt.toSet(items);
    }

    /** lastOrNull() */
    public static Object R0(List items) {
        return CollectionsKt.lastOrNull(items);
    }
}
