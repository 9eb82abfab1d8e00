/*
 * Same pass-through as Lazies.create; the mode decides how concurrent first reads of the value are
 * handled.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Lazy factory; hands on to kotlin.LazyKt.lazy. */
public final class LazyFactory {
    public static <T> Lazy<T> create(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }
}
