package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Updater.set of a layout node's property: written when the node is new or the value changed. */
public final class NodeUpdates {
    public static void set(Function2 setter, Composer composer, Object value) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** The key hash is written by the set before it; a reused node needs nothing more. */
    public static void updateKeyHash(Composer composer) {
    }

    /** The chat's name for the same step (updateKeyHash). */
    public static void init(Composer composer) {
        updateKeyHash(composer);
    }
}
