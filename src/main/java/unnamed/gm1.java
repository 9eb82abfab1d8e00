package unnamed;

import kotlin.LazyThreadSafetyMode;

/** Holder of kotlin.LazyThreadSafetyMode.PUBLICATION. */
public final class gm1 {
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
}
