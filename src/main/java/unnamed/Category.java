/*
 * Exposes Kotlin's PUBLICATION lazy mode as a static field for Java callers.
 */
package unnamed;

import kotlin.LazyThreadSafetyMode;

/** Holder of kotlin.LazyThreadSafetyMode.PUBLICATION. */
public final class Category {
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;
}
