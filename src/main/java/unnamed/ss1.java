package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/** Lazy factory; hands on to kotlin.LazyKt.lazy. */
public final class ss1 {
    public static <T> Lazy<T> D(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** The Description icon (the artifacts row). */
    public static d81 B() {
        return new d81(androidx.compose.material.icons.outlined.DescriptionKt.getDescription(androidx.compose.material.icons.Icons.Outlined.INSTANCE));
    }

    /** The Stop icon (SettingsContent's stop button). */
    public static androidx.compose.ui.graphics.vector.ImageVector z() {
        return androidx.compose.material.icons.outlined.StopKt.getStop(androidx.compose.material.icons.Icons.Outlined.INSTANCE);
    }
}
