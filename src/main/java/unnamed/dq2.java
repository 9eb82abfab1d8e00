package unnamed;

/** Coroutine launch and materializeModifier under their merged names. */
public final class dq2 {
    /** launch(context, start, block); bits of mask mark the arguments left at their defaults. */
    public static kotlinx.coroutines.Job x(kotlinx.coroutines.CoroutineScope scope, kotlin.coroutines.CoroutineContext context, kotlinx.coroutines.CoroutineStart start, kotlin.jvm.functions.Function2 block, int mask) {
        return kotlinx.coroutines.BuildersKt.launch(scope, (mask & 1) != 0 ? kotlin.coroutines.EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? kotlinx.coroutines.CoroutineStart.DEFAULT : start, block);
    }
    /** materializeModifier(modifier) */
    public static yy1 z(l11 composer, Object modifier) {
        return new yy1(androidx.compose.ui.ComposedModifierKt.materializeModifier(composer.composer, (androidx.compose.ui.Modifier) MergedValue.unwrap(modifier)));
    }
}
