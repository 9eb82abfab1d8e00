package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin list builders taking an array (R8-merged CollectionsKt); each member hands on to kotlin.collections. */
public final class k93 {
    /** listOf(vararg elements) */
    public static List g0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** arrayListOf(vararg elements) */
    public static java.util.ArrayList h0(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
