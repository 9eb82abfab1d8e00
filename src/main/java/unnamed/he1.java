package unnamed;

import kotlin.jvm.functions.Function2;

/** LaunchedEffect(key, block) under its merged name. */
public final class he1 {
    /** The cached Cloud icon (the settings' Drive row). */
    public static d81 B;

    /** The icons library's AutoMirrored.Filled.ArrowBack (DefinitionFactory's back arrow). */
    public static androidx.compose.ui.graphics.vector.ImageVector s() {
        return androidx.compose.material.icons.automirrored.filled.ArrowBackKt.getArrowBack(androidx.compose.material.icons.Icons.AutoMirrored.Filled.INSTANCE);
    }

    public static void i(Function2 block, l11 composer, Object key) {
        Effects.launchedEffect(block, composer.composer, key);
    }
}
