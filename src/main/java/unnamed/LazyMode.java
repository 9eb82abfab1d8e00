/*
 * Static handles on two LazyThreadSafetyMode constants, for Java code that passes a mode to
 * kotlin.Lazy factories.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

/** Holder of kotlin.LazyThreadSafetyMode.PUBLICATION. */
public final class LazyMode {
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
    public static final LazyThreadSafetyMode SYNCHRONIZED = LazyThreadSafetyMode.SYNCHRONIZED;
}
