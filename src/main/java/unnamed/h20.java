package unnamed;

import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers (R8-merged CollectionsKt); each member hands on to kotlin.collections. */
public final class h20 {
    /** collectionSizeOrDefault(default) */
    public static int y0(Iterable items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
