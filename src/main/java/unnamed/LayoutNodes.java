/*
 * Static fields holding ComposeUiNode's node factory, a start alignment and the four node setters,
 * each read once at class initialisation. The setters come from the same getters as LayoutNodeOps'
 * fields.
 */
package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

import androidx.compose.ui.Alignment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** ComposeUiNode's factory. */
public final class LayoutNodes {
    /**
     * The Function0 that builds a fresh layout node each time a layout emits one; the setters
     * below then configure that node.
     */
    public static final Function0 constructor = ComposeUiNode.Companion.getConstructor();
    /** A column's start alignment and the node setters, under ChatOnboardingContent's names. */
    public static final Alignment.Horizontal COLUMN_ALIGNMENT = Alignment.Companion.getStart();
    public static final Function2 SET_MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 SET_LOCAL_MAP = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 SET_KEY_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 SET_MODIFIER = ComposeUiNode.Companion.getSetModifier();
}
