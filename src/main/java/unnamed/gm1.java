package unnamed;

import kotlin.LazyThreadSafetyMode;

/** Holder of kotlin.LazyThreadSafetyMode values. */
public final class gm1 {
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
    public static final LazyThreadSafetyMode SYNCHRONIZED = LazyThreadSafetyMode.SYNCHRONIZED;
}
