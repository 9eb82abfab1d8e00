package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Equality helpers; each hands on to Intrinsics.areEqual. */
public final class Objects2 {
    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
    public static boolean m(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
