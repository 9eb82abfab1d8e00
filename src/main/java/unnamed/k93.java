package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin collection builders (R8-merged CollectionsKt); each member hands on to kotlin.collections. */
public final class k93 {
    /** createListBuilder() */
    public static List S() {
        return CollectionsKt.createListBuilder();
    }

    /** build() of a list builder */
    public static List K(List builder) {
        return CollectionsKt.build(builder);
    }

    /** listOf(element) */
    public static List f0(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** listOf(vararg elements) */
    public static List g0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** arrayListOf(vararg elements) */
    public static java.util.ArrayList h0(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
