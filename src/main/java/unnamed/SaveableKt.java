package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** Compose's rememberSaveable (auto saver) as the chat calls it. */
public final class SaveableKt {
    public static Object rememberSaveable(Object[] inputs, Function0 init, Composer composer, int changed) {
        return ComposeBridge.rememberSaveableValue(inputs, init, composer, 0);
    }
}
