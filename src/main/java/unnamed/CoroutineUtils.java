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

    /** The choice dialog of MultiScreenLambda kind 8 under the name it calls (ChoiceDialogs.choices). */
    public static void styleWide(java.util.List options, String selected, kotlin.jvm.functions.Function1 onSelect,
            kotlin.jvm.functions.Function0 onConfirm, kotlin.jvm.functions.Function0 onDismiss, l11 composer, int changed) {
        ChoiceDialogs.choices(options, selected, onSelect, onConfirm, onDismiss, composer, changed);
    }
}
