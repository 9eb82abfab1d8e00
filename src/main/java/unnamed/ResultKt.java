package unnamed;

import kotlin.jvm.functions.Function2;

/** The chat body's names for a layout node's property writes (NodeUpdates). */
public final class ResultKt {
    public static void applySetter(Function2 setter, UiComposer composer, Object value) {
        NodeUpdates.set(setter, composer.composer, value);
    }

    public static void initNode(UiComposer composer) {
        NodeUpdates.init(composer.composer);
    }
}
