package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** A coroutine scope over a context; each hands on to kotlinx.coroutines' CoroutineScope(context). */
public final class CoroutineUtils {
    public static CoroutineScope styleCompact(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
    public static CoroutineScope scope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
    public static void cancel(CoroutineScope scope, java.util.concurrent.CancellationException cause) {
        CoroutineScopeKt.cancel(scope, cause);
    }
}
