package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Equality helpers; each hands on to Intrinsics.areEqual. */
public final class ie1 {
    public static boolean m(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }
}
