package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function2;

/** LaunchedEffect with its keys after the block, as the decompiled bodies call it; hands on to EffectsKt. */
public final class Effects {
    public static void launchedEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void launchedEffect(Function2 block, UiComposer composer, Object key) {
        launchedEffect(block, composer.composer, key);
    }

    /** rememberCoroutineScope. */
    public static kotlinx.coroutines.CoroutineScope rememberScope(UiComposer composer) {
        return ComposeScopes.rememberScope(composer.composer);
    }

    public static void launchedEffectWithKeys(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }
}
