package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/** kotlin.coroutines' COROUTINE_SUSPENDED marker. */
public final class CoroutineSingletons2 {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
