package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Equality helpers; each hands on to Intrinsics.areEqual. */
public final class Equality {
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
