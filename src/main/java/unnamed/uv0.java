package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** The node updates of an inlined layout (Compose's Updater); D sets a node property when its value changed. */
public final class uv0 {
    public static void D(Function2 setter, Composer composer, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** The step between the key hash and the modifier; Compose 1.7's Updater has nothing to do there. */
    public static void A(Composer composer) {
    }

    /** The same for the settings bodies; their merged-name values hand on the library value they hold. */
    public static void D(Function2 setter, l11 composer, Object value) {
        D(setter, composer.composer, MergedValue.unwrap(value));
    }

    public static void A(l11 composer) {
    }
}
