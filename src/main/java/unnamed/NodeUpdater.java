package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/** Updater.set of a layout node's property, under the install panel's names (NodeUpdates). */
public final class NodeUpdater {
    public static void set(Function2 setter, Composer composer, Object value) {
        NodeUpdates.set(setter, composer, value);
    }

    public static void applyKeyHash(Composer composer) {
        NodeUpdates.updateKeyHash(composer);
    }
}
