package unnamed;

import java.util.Collection;

import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers (R8-merged CollectionsKt); each member hands on to kotlin.collections. */
public final class l20 {
    /** addAll(collection, elements) */
    public static boolean B0(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }
}
