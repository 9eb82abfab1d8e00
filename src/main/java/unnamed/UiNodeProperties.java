/*
 * Caches ComposeUiNode's node constructor, its four setters and two centering alignments in static
 * fields that are initialized with the class.
 */
package unnamed;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode's factory and setters and the default alignments, as the decompiled layouts read them. */
public final class UiNodeProperties {
    /**
     * Creates the node a layout emits. The four setters below then write the measure policy,
     * composition locals, key hash and modifier onto it.
     */
    public static final Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
    public static final Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
    /**
     * Centers on the horizontal axis only.
     */
    public static final Alignment.Horizontal columnAlignment = Alignment.Companion.getCenterHorizontally();
    public static final Alignment boxAlignment = Alignment.Companion.getCenter();
}
