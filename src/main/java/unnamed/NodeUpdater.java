package unnamed;

import kotlin.jvm.functions.Function2;

/** Updater.set of a layout node's property, under the install panel's names (NodeUpdates). */
public final class NodeUpdater {
    public static void set(Function2 setter, UiComposer composer, Object value) {
        NodeUpdates.set(setter, composer.composer, value);
    }

    public static void applyKeyHash(UiComposer composer) {
        NodeUpdates.updateKeyHash(composer.composer);
    }

    /** The node's composition locals, handed on unwrapped. */
    public static void set(Function2 setter, UiComposer composer, LocalValueMap value) {
        set(setter, composer, (Object) value.map);
    }

    public static void updateKeyHash(UiComposer composer) {
        applyKeyHash(composer);
    }
}
